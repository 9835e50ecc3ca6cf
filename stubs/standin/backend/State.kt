// Stand-in for the app's backend (test and start-command use only): the in-memory records the
// loopback server keeps (users, sessions, experts, chats, calls, public Q&A, leaderboards, circles),
// seeded from seed.json and changed only by the requests it serves.
package standin.backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicLong

class IndividualProfile(
    val id: String,
    var status: String,
    var hasStripePaymentMethod: Boolean = false,
    val blockedBy: MutableSet<String> = mutableSetOf(),
) {
    var byline: String? = null
    var biography: String? = null
    var websiteUrl: String? = null
    var linkedinUrl: String? = null
    var twitterUrl: String? = null
    var instagramUrl: String? = null
    var facebookUrl: String? = null
    var profileViews: Int = 0
    /** The league the individual plays in: "new" or "existing". */
    var league: String = "new"
    /** Saved cards as the payment-method list gives them (id, brand, last_digits); only tests add one. */
    val creditCards = mutableListOf<Map<String, Any?>>()
}

class ExpertProfile(
    val id: String,
    var status: String,
    var slug: String,
    var biography: String? = null,
    var byline: String? = null,
    val categoryIds: MutableList<Int> = mutableListOf(),
    var textRate: Int = 0,
    var videoRate: Int = 0,
    var videoCallRate: Int = 0,
    var quickQuestionRate: Int = 0,
    var oneToOneRate: Int = 0,
    var oneToFiveRate: Int = 0,
    var extraUserRate: Int = 0,
    var rating: Float = 0f,
    var totalReviews: Int = 0,
    var consultationCount: Int = 0,
    var featured: Boolean = false,
    var canReceiveStripeTransfers: Boolean = false,
    var stripeAccountSet: Boolean = false,
    var websiteUrl: String? = null,
    var linkedinUrl: String? = null,
    var instagramUrl: String? = null,
    var twitterUrl: String? = null,
    var basePoints: Int = 0,
    var profileViews: Int = 0,
    var availability: JsonObject? = null,
    /** Questions people often ask the expert, each as id and question. */
    val faqs: MutableList<Map<String, Any?>> = mutableListOf(),
    /** The expert's weight class: "lightweight", "middleweight", "heavyweight" or "superheavyweight". */
    var league: String = "lightweight",
)

class User(
    val id: String,
    var email: String,
    var password: String,
    var firstName: String,
    var lastName: String,
    var role: String,
    var confirmed: Boolean,
    var individual: IndividualProfile?,
    var expert: ExpertProfile?,
) {
    var username: String = email.substringBefore('@')
    /** Made by the guest checkout (no password the person knows). */
    var guestCheckout: Boolean = false
    var active: Boolean = true
    var confirmationCode: String? = null
    var resetToken: String? = null
    var twoFactorEnabled: Boolean = false
    var phoneNumber: String? = null
    var countryCode: String? = null
    var pendingTwoFactorCode: String? = null
    var backupCode: String? = null
    var allowNotifications: Boolean = true
    var urlPicture: String? = null
    var gender: String? = null
    var dateOfBirth: String? = null
    var city: String? = null
    var country: String? = null
    var zipCode: String? = null
    val devices = mutableListOf<JsonObject>()
    /** Circles service id (the "chat service id" other users see in circles). */
    var chatServiceId: String = "cs-$id"

    val fullName: String get() = "$firstName $lastName".trim()

    /** The id of the profile the user acts as now (individual or expert). */
    fun profileId(asRole: String = role): String? =
        if (asRole == "expert") expert?.id else individual?.id

    /** Status of the current profile: "registered" until its profile form is saved, then "profile_set". */
    val status: String
        get() = (if (role == "expert") expert?.status else individual?.status) ?: "registered"
}

class Category(val id: Int, val name: String, val slug: String)

class ChatMessage(
    val id: String,
    val chatId: String,
    val senderId: String,
    val senderType: String,
    var text: String,
    val amount: Int,
    val answerType: String?,
    var status: String,
    val sent: Instant,
    var hasRead: Boolean = false,
    var public: Boolean = false,
    var views: Long = 0,
    var clientSecret: String? = null,
    var rating: Int? = null,
    var feedback: String? = null,
    var reviewedAt: Instant? = null,
) {
    /** The file an answer carries (an id in attachments), or null for text. */
    var attachmentId: String? = null
    /** Sent as an announcement to the expert's clients. */
    var isAnnouncement: Boolean = false
}

class PrivateChat(
    val id: String,
    val expertId: String,
    val individualId: String,
    var answerType: String,
    val createdAt: Instant,
) {
    var updatedAt: Instant = createdAt
    val messages = mutableListOf<ChatMessage>()
    var askForPublic: Boolean = false
}

class ExpertCall(
    val id: String,
    val expertId: String,
    val individualId: String,
    val title: String,
    val description: String,
    val callType: String,
    val durationMinutes: Int,
    var start: Instant,
    var status: String,
    val rate: Int,
    val createdAt: Instant,
) {
    var roomId: String? = null
    var rating: Float? = null
    var feedback: String? = null
    var reviewedAt: Instant? = null
    var cancelledBy: String? = null
    var cancelReason: String? = null
    var cancelledAt: Instant? = null
    /** The open rescheduling request or suggested new time (id, kind, requested_by, new_start, reason, previous_status). */
    var pendingChange: MutableMap<String, Any?>? = null
    var expertJoined = false
    var individualJoined = false
    /** Requests for extra time during the call (id, status, duration in seconds, rate), and the time approved. */
    val timeAdditions = mutableListOf<MutableMap<String, Any?>>()
    var extraSeconds = 0
    val end: Instant get() = start.plusSeconds(durationMinutes * 60L + extraSeconds)
    /** The status the lists give: a confirmed call is ongoing from its start until its end. */
    val listedStatus: String
        get() = if (status == "scheduled" && !Instant.now().isBefore(start) && Instant.now().isBefore(end)) "ongoing" else status

    companion object {
        /** Extra time is asked for in blocks of this length. */
        const val EXTRA_TIME_SECONDS = 300
    }
}

class PublicQna(
    val id: String,
    val expertId: String,
    val question: String,
    val answer: String,
    val madePublicOn: Instant,
    val chatId: String?,
    val answerId: String,
    var views: Long = 0,
    /** A video answer's file (in attachments); null for a text answer. */
    val attachmentId: String? = null,
)

class Badge(val id: Long, val title: String, val description: String, val category: String)

/** An in-app advertisement, shown between [start] and [end]; lower [priority] first. */
class Advertisement(
    val id: Int,
    val header: String,
    val content: String,
    val path: String?,
    val priority: Int,
    val start: Instant,
    val end: Instant,
)

class PlayerBadge(val id: Long, val profileId: String, val badge: Badge, val wonAt: Instant, var isNew: Boolean)

class CircleMessage(
    val id: String,
    val circleId: String,
    val userId: String,
    val type: String,
    var content: String?,
    val timestamp: Instant,
    val parentMessageId: String? = null,
    val attributes: JsonObject? = null,
) {
    val reactions = linkedMapOf<String, MutableSet<String>>()
    var pinnedUntil: Instant? = null
    var pinnedAt: Instant? = null
    var pinnedBy: String? = null
    var pinDuration: String? = null
    /** When each user (circles id) reacted with each code. */
    val reactedAt = mutableMapOf<Pair<String, String>, Instant>()
    var deleted = false
    var editedAt: Instant? = null
}

class Circle(
    val id: String,
    val externalId: String,
    var name: String,
    var description: String,
    val ownerUserId: String,
    var price: Int,
    var capacity: Int,
    var thumbnail: String?,
    val createdAt: Instant,
) {
    val members = linkedSetOf<String>()
    val waitlist = linkedSetOf<String>()
    val messages = mutableListOf<CircleMessage>()
    val subscriptions = linkedMapOf<String, JsonObject>()
}

class Announcement(
    val id: String,
    val expertId: String,
    val text: String,
    val recipientIds: List<String>,
    val attachmentId: String?,
    val createdAt: Instant,
)

class QuickQuestion(
    val id: String,
    val individualId: String,
    val expertId: String?,
    val categoryId: Int?,
    val question: String,
    val answerType: String,
    val rate: Int,
    val createdAt: Instant,
) {
    var status: String = "pending"
    var description: String? = null
    var answer: String? = null
    var attachmentId: String? = null
    var rating: Int? = null
    var feedback: String? = null
    var wasHelpful: Boolean? = null
}

class Attachment(
    val id: String,
    var fileName: String,
    var fileType: String,
    var fileSize: String,
    var status: String,
) {
    /** Whole seconds of audio or video, read from the upload (a circle's latest messages read it as a Long). */
    var duration: Long? = null
    var content: ByteArray? = null
    var views: Long = 0
    var url: String? = null
}

class StandInState {
    private val random = SecureRandom()
    private val counter = AtomicLong(1000)
    /** The server's own base URL (set when it starts; used for upload and media links). */
    var baseUrl: String = "http://127.0.0.1/"

    val users = mutableListOf<User>()
    val categories = mutableListOf<Category>()
    val sessions = linkedMapOf<String, String>()
    val circleSessions = linkedMapOf<String, String>()
    val circleRefreshTokens = linkedMapOf<String, String>()
    val chats = mutableListOf<PrivateChat>()
    val calls = mutableListOf<ExpertCall>()
    val publicQnas = mutableListOf<PublicQna>()
    val advertisements = mutableListOf<Advertisement>()
    val badges = mutableListOf<Badge>()
    val playerBadges = mutableListOf<PlayerBadge>()
    val circles = mutableListOf<Circle>()
    val announcements = mutableListOf<Announcement>()
    val quickQuestions = mutableListOf<QuickQuestion>()
    val attachments = linkedMapOf<String, Attachment>()
    /** While false, the pre-signed upload URLs refuse files, as a storage that is down does (tests set it). */
    @Volatile var uploadsAccepted: Boolean = true
    val sentEmails = mutableListOf<Pair<String, String>>()
    val sentSms = mutableListOf<Pair<String, String>>()
    val discounts = mutableListOf<JsonObject>()
    val complaints = mutableListOf<JsonObject>()
    val publicRequests = mutableListOf<MutableMap<String, Any?>>()
    val transactions = mutableListOf<Map<String, Any?>>()
    /** Analytics events the app's Mixpanel uploaded: {"event": name, "properties": {...}}. */
    val analyticsEvents = mutableListOf<JsonObject>()

    fun nextId(prefix: String): String = "$prefix-${counter.incrementAndGet()}"
    fun nextNumber(): Long = counter.incrementAndGet()

    fun newToken(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    fun newCode(digits: Int = 6): String = (1..digits).joinToString("") { random.nextInt(10).toString() }

    // ---- look-ups -------------------------------------------------------------------------

    fun userByEmail(email: String?): User? =
        email?.trim()?.let { e -> users.firstOrNull { it.email.equals(e, ignoreCase = true) } }

    fun userForToken(token: String): User? = sessions[token]?.let { id -> users.firstOrNull { it.id == id } }

    fun userForCircleToken(token: String): User? =
        circleSessions[token]?.let { id -> users.firstOrNull { it.id == id } }

    fun userByChatServiceId(id: String): User? = users.firstOrNull { it.chatServiceId == id }

    fun expertProfile(idOrSlug: String): User? =
        users.firstOrNull { it.expert != null && (it.expert!!.id == idOrSlug || it.expert!!.slug == idOrSlug || it.id == idOrSlug) }

    fun individualProfile(id: String): User? =
        users.firstOrNull { it.individual != null && (it.individual!!.id == id || it.id == id) }

    fun ownerOfProfile(profileId: String): User? =
        users.firstOrNull { it.individual?.id == profileId || it.expert?.id == profileId }

    val experts: List<User> get() = users.filter { it.expert != null && it.active }

    // ---- what tests and the start command read -------------------------------------------

    /** The last email-confirmation code sent to this address, or null. */
    fun confirmationCodeFor(email: String): String? = userByEmail(email)?.confirmationCode

    /** The last password-reset token sent to this address, or null. */
    fun resetTokenFor(email: String): String? = userByEmail(email)?.resetToken

    /** The last two-factor SMS code sent to this user, or null. */
    fun twoFactorCodeFor(email: String): String? = userByEmail(email)?.pendingTwoFactorCode

    /** Confirms the email the way the link in the confirmation mail does; false for a wrong code. */
    fun confirmEmail(email: String, code: String): Boolean = synchronized(this) {
        val user = userByEmail(email) ?: return false
        if (user.confirmationCode == null || user.confirmationCode != code.trim()) return false
        user.confirmed = true
        user.confirmationCode = null
        true
    }

    /** Opens a session for a user, as a sign in does, and returns its token. */
    fun signInToken(email: String): String? = synchronized(this) {
        val user = userByEmail(email) ?: return null
        newToken().also { sessions[it] = user.id }
    }

    fun sendConfirmation(user: User) {
        user.confirmationCode = newCode()
        sentEmails += user.email to "confirmation:${user.confirmationCode}"
    }

    companion object {
        /** ISO-8601 in UTC with milliseconds, e.g. 2026-12-17T04:09:30.123Z (what the app's parsers take). */
        private val iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
        fun time(instant: Instant?): String? = instant?.let { iso.format(it) }
        fun date(instant: Instant): String = instant.atOffset(ZoneOffset.UTC).toLocalDate().toString()
        fun money(dollars: Number): String = "$" + String.format(java.util.Locale.US, "%.2f", dollars.toDouble())
    }
}
