// Stand-in for the app's backend (test and start-command use only): turns the in-memory records
// into the JSON shapes the app's DTOs read (field names as in their @SerializedName annotations).
package standin.backend

import com.google.gson.JsonObject
import standin.backend.StandInState.Companion.money
import standin.backend.StandInState.Companion.time
import java.time.Duration
import java.time.Instant

internal class Views(private val state: StandInState) {
    private companion object {
        const val ASK_FOR_PUBLIC_WINDOW_SECONDS = 86_400L
    }

    fun category(c: Category, selected: Boolean = false): Map<String, Any?> =
        mapOf("id" to c.id, "name" to c.name, "slug" to c.slug, "state" to selected)

    /** The expert's categories as the category list gives them: the app compares them with that list's entries. */
    fun categoriesOf(e: ExpertProfile): List<Map<String, Any?>> =
        e.categoryIds.mapNotNull { id -> state.categories.firstOrNull { it.id == id } }.map { category(it) }

    /** The shape of data.user in sign in, sign up, GET /api/v1/user and change_profile. */
    fun user(u: User): Map<String, Any?> = mapOf(
        "id" to u.id,
        "email" to u.email,
        "first_name" to u.firstName,
        "last_name" to u.lastName,
        "username" to u.username,
        "role" to u.role,
        "status" to u.status,
        "active" to u.active,
        "account_verified" to u.confirmed,
        "confirmed" to u.confirmed,
        "two_factor_enabled" to u.twoFactorEnabled,
        "phone_number" to u.phoneNumber?.let { u.countryCode.orEmpty() + it },
        "phone" to u.phoneNumber,
        "country_code" to u.countryCode,
        "allow_notifications" to u.allowNotifications,
        "has_both_profiles" to (u.individual != null && u.expert != null),
        "url_picture" to u.urlPicture,
        "date_of_birth" to u.dateOfBirth,
        "gender" to u.gender,
        "country" to u.country,
        "city" to u.city,
        "zip_code" to u.zipCode,
        "flag_url" to null,
        "chat_service_id" to u.chatServiceId,
        "guest_checkout" to u.guestCheckout,
        // The user's own profile carries its details too (the settings hand them to the detail editor).
        "individual" to u.individual?.let { p ->
            individual(u) + individualStats(p) + mapOf("byline" to p.byline, "biography" to p.biography,
                "website_url" to p.websiteUrl, "linkedin_url" to p.linkedinUrl, "twitter_url" to p.twitterUrl,
                "instagram_url" to p.instagramUrl)
        },
        // The own expert profile also carries the person's details, which the expert form edits.
        "expert" to u.expert?.let {
            expert(u, null) + mapOf("date_of_birth" to u.dateOfBirth, "gender" to u.gender, "phone" to u.phoneNumber,
                "phone_number" to u.phoneNumber?.let { u.countryCode.orEmpty() + it }, "country_code" to u.countryCode, "zip_code" to u.zipCode)
        },
    )

    /** The individual's place among individuals by points, as the user's "individual" object carries it. */
    fun individualStats(p: IndividualProfile): Map<String, Any?> {
        val ranked = state.users.mapNotNull { it.individual }.filter { it.league == p.league }.sortedByDescending { individualPoints(it.id) }
        val points = individualPoints(p.id)
        return mapOf(
            "leaderboard" to mapOf("rank" to ranked.indexOfFirst { it.id == p.id } + 1, "points" to points, "total_points" to points,
                "category" to mapOf("name" to p.league)),
            "score" to points,
        )
    }

    /** An individual profile as chats, calls and the user's "individual" object show it. */
    fun individual(u: User): Map<String, Any?> {
        val p = u.individual
        return mapOf(
            "id" to (p?.id ?: u.id),
            "user_id" to u.id,
            "first_name" to u.firstName,
            "last_name" to u.lastName,
            "full_name" to u.fullName,
            "username" to u.username,
            "url_picture" to u.urlPicture,
            "status" to p?.status,
            "has_stripe_payment_method" to (p?.hasStripePaymentMethod ?: false),
            "is_blocked" to false,
            "city" to u.city,
            "country" to u.country,
            "chat_service_id" to u.chatServiceId,
            "total_consultations" to state.calls.count { it.individualId == p?.id && it.status == "finished" },
            "unique_expert_interactions" to (state.chats.filter { it.individualId == p?.id }.map { it.expertId } +
                state.calls.filter { it.individualId == p?.id }.map { it.expertId }).distinct().size,
        )
    }

    /** An individual's public profile (UserProfileModel: data.individual of /api/v3/expert/individuals/{id}). */
    fun individualProfile(u: User): Map<String, Any?> {
        val p = u.individual!!
        val ranked = state.users.mapNotNull { it.individual }.sortedByDescending { individualPoints(it.id) }
        val badges = state.playerBadges.filter { it.profileId == p.id }.sortedByDescending { it.wonAt }
        return individual(u) + mapOf(
            "byline" to p.byline, "biography" to p.biography, "website_url" to p.websiteUrl,
            "linkedin_url" to p.linkedinUrl, "twitter_url" to p.twitterUrl, "instagram_url" to p.instagramUrl,
            "facebook_url" to p.facebookUrl, "profile_views" to p.profileViews,
            "stats" to mapOf("rank" to ranked.indexOfFirst { it.id == p.id } + 1, "points" to individualPoints(p.id),
                "total_points" to individualPoints(p.id)),
            "latest_badges" to badges.take(3).map { playerBadge(it) },
        )
    }

    fun points(e: ExpertProfile): Int {
        val answered = state.chats.filter { it.expertId == e.id }
            .sumOf { c -> c.messages.count { it.senderType == "Expert" } }
        val finishedCalls = state.calls.count { it.expertId == e.id && it.status == "finished" }
        return e.basePoints + 10 * answered + 20 * finishedCalls
    }

    fun individualPoints(profileId: String): Int =
        10 * state.chats.filter { it.individualId == profileId }.sumOf { c -> c.messages.count { it.senderType == "Individual" } } +
            20 * state.calls.count { it.individualId == profileId && it.status == "finished" }

    /** Rank among the experts of the same weight class by points (1 = most points). */
    fun expertRank(e: ExpertProfile): Int =
        state.experts.map { it.expert!! }.filter { it.league == e.league }.sortedByDescending { points(it) }.indexOfFirst { it.id == e.id } + 1

    fun stats(e: ExpertProfile): Map<String, Any?> {
        return mapOf(
            "rank" to expertRank(e),
            "previous_rank" to null,
            "total_minnects" to e.consultationCount,
            "total_unique_minnects" to e.consultationCount,
            "total_reviews" to e.totalReviews,
            "total_unique_reviews" to e.totalReviews,
            "category" to mapOf("name" to e.league),
            "points" to points(e),
            "total_points" to points(e),
        )
    }

    fun chatBetween(expertId: String, individualId: String?): PrivateChat? =
        individualId?.let { ind -> state.chats.firstOrNull { it.expertId == expertId && it.individualId == ind } }

    /**
     * An expert as ExpertEntity, FeaturedExpertDto and FeaturedExpertEntity read it (one superset
     * shape); viewer decides private_chat_id and is_blocking.
     */
    fun expert(u: User, viewer: User?): Map<String, Any?> {
        val e = u.expert!!
        val chat = chatBetween(e.id, viewer?.individual?.id)
        val qnas = state.publicQnas.filter { it.expertId == e.id }.sortedByDescending { it.madePublicOn }.take(3)
        val badges = state.playerBadges.filter { it.profileId == e.id }.sortedByDescending { it.wonAt }
        return mapOf(
            "id" to e.id,
            "user_id" to u.id,
            "email" to u.email,
            "first_name" to u.firstName,
            "last_name" to u.lastName,
            "full_name" to u.fullName,
            "username" to u.username,
            "role" to "expert",
            "active" to u.active,
            "url_picture" to u.urlPicture,
            "status" to e.status,
            "slug" to e.slug,
            "profile_url" to "${state.baseUrl}expert/${e.slug}",
            "biography" to e.biography,
            "byline" to e.byline,
            "website_url" to e.websiteUrl,
            "linkedin_url" to e.linkedinUrl,
            "instagram_url" to e.instagramUrl,
            "twitter_url" to e.twitterUrl,
            "city" to u.city,
            "country" to u.country,
            "chat_service_id" to u.chatServiceId,
            "categories" to categoriesOf(e),
            "consultation_count" to e.consultationCount,
            "profile_views" to e.profileViews,
            "rating" to e.rating,
            "reviews_count" to e.totalReviews,
            "total_reviews" to e.totalReviews,
            "total_ratings" to e.totalReviews,
            "quick_question_rate" to e.quickQuestionRate,
            "quick_question_text_rate" to e.textRate,
            "quick_question_video_rate" to e.videoRate,
            "video_call_rate" to e.videoCallRate,
            "one_to_one_video_call_rate" to e.oneToOneRate,
            "one_to_five_video_call_rate" to e.oneToFiveRate,
            "extra_user_rate" to e.extraUserRate,
            "stripe_account_set" to e.stripeAccountSet,
            "can_receive_stripe_transfers" to e.canReceiveStripeTransfers,
            "bank_account_last4" to null,
            "private_chat_id" to chat?.id,
            "is_blocking" to (viewer?.individual?.let { it.blockedBy.contains(e.id) } ?: false),
            "two_factor_enabled" to u.twoFactorEnabled,
            "has_both_profiles" to (u.individual != null),
            "avg_response_time" to "2",
            "avg_response_time_unit" to "hours",
            "response_rate" to 100,
            "faqs" to e.faqs,
            "expert_faqs" to e.faqs,
            "public_questions_answers" to qnas.map { qna(it, withExpert = false) },
            "reviews" to emptyList<Any>(),
            "latest_badges" to badges.take(3).map { playerBadge(it) },
            "leaderboard" to stats(e),
            "score" to points(e),
            // Announcements open once the expert has someone to send them to (a chat or a call).
            "announcements" to (state.chats.any { it.expertId == e.id } || state.calls.any { it.expertId == e.id }).let { has ->
                mapOf("status" to has, "has_recipients" to has,
                    "timestamp" to time(state.announcements.filter { it.expertId == e.id }.maxOfOrNull { it.createdAt }),
                    "message" to if (has) null else "Announcements open after your first chat or call")
            },
        )
    }

    fun qna(q: PublicQna, withExpert: Boolean = true): Map<String, Any?> = mapOf(
        "id" to q.id,
        "question_text" to q.question,
        "answer_text" to q.answer,
        "expert_id" to q.expertId,
        "made_public_on" to time(q.madePublicOn),
        "expert" to if (withExpert) state.expertProfile(q.expertId)?.let { expert(it, null) } else null,
        "answer" to q.attachmentId?.let { state.attachments[it] }?.let { a ->
            mapOf("id" to a.id.toLong(), "file_name" to a.fileName, "file_size" to a.fileSize, "file_type" to a.fileType,
                "headers" to null, "url" to "${state.baseUrl}uploads/${a.id}", "downloadable_url" to "${state.baseUrl}uploads/${a.id}",
                "thumbnail" to null, "duration" to a.duration, "waveform_data" to null)
        },
        "private_chat_id" to q.chatId,
        "answer_id" to q.answerId,
        "thumbnail" to null,
        "views" to q.views,
    )

    fun badge(b: Badge): Map<String, Any?> = mapOf(
        "id" to b.id,
        "title" to b.title,
        "description" to b.description,
        "images" to null,
        "category" to mapOf("id" to (state.badges.map { it.category }.distinct().indexOf(b.category) + 1), "name" to b.category),
        "show_title" to true,
    )

    fun playerBadge(pb: PlayerBadge): Map<String, Any?> = mapOf(
        "id" to pb.id,
        "won_at" to time(pb.wonAt),
        "new" to pb.isNew,
        "leaderboard_badge" to badge(pb.badge),
    )

    // ---- chats ------------------------------------------------------------------------------

    fun message(m: ChatMessage): Map<String, Any?> {
        // The expert's pending request to make this answer public, with the time left to accept it (hours:minutes:seconds).
        val request = state.publicRequests.lastOrNull { it["message_answer_id"] == m.id && it["status"] == "pending" }
            ?.let { r -> r + ("expires_in_hours" to Duration.between(Instant.now(), Instant.parse(r["expires_at"] as String))
                .let { "%02d:%02d:%02d".format(it.toHours(), it.toMinutesPart(), it.toSecondsPart()) }) }
        // An answer not yet public may be offered to the asker for making public within a day of
        // being sent, once (while no request was made for it).
        val askWindow = if (m.senderType != "Expert" || m.public || state.publicRequests.any { it["message_answer_id"] == m.id }) 0L
            else (ASK_FOR_PUBLIC_WINDOW_SECONDS - Duration.between(m.sent, Instant.now()).seconds).coerceAtLeast(0L)
        return mapOf(
        "id" to m.id,
        "private_chat_id" to m.chatId,
        "sender_id" to m.senderId,
        "sender_type" to m.senderType,
        "text" to m.text,
        "amount" to m.amount,
        "formatted_amount" to money(m.amount),
        "answer_type" to m.answerType,
        "attachment_id" to m.attachmentId,
        "attachment" to m.attachmentId?.let { state.attachments[it] }?.let { a ->
            // The app tells audio from video by the file's extension.
            mapOf("id" to a.id.toLong(), "file_name" to a.fileName, "file_size" to a.fileSize,
                "file_type" to a.fileName.substringAfterLast('.', a.fileType).lowercase(),
                "headers" to null, "url" to "${state.baseUrl}uploads/${a.id}", "downloadable_url" to "${state.baseUrl}uploads/${a.id}",
                "thumbnail" to null, "duration" to a.duration, "waveform_data" to null)
        },
        "content_type" to if (m.attachmentId != null) "file" else "text",
        "status" to m.status,
        "expiration_status" to null,
        "expiration_status_latest" to null,
        "has_read" to m.hasRead,
        "sent" to time(m.sent),
        "sent_latest" to time(m.sent),
        "public" to m.public,
        "views" to m.views,
        "ask_for_public_discount" to (askWindow > 0),
        "ask_for_public_discount_remaining_time" to askWindow,
        "has_active_public_question_answer_request" to (request != null),
        "active_public_question_answer_request" to request,
        "is_announcement" to m.isAnnouncement,
        )
    }

    private fun chatStatus(c: PrivateChat): String =
        if (c.messages.lastOrNull()?.senderType == "Individual") "pending" else "complete"

    private fun unread(c: PrivateChat, viewerType: String): Int =
        c.messages.count { !it.hasRead && it.senderType != viewerType }

    private fun chatSides(c: PrivateChat): Pair<User?, User?> =
        state.expertProfile(c.expertId) to state.individualProfile(c.individualId)

    fun chatListItem(c: PrivateChat, viewerType: String): Map<String, Any?> {
        val (expertUser, individualUser) = chatSides(c)
        val amount = c.messages.sumOf { it.amount }
        return mapOf(
            "id" to c.id,
            "name" to (if (viewerType == "Expert") individualUser?.fullName else expertUser?.fullName),
            "amount" to amount,
            "formatted_amount" to money(amount),
            "margin_pending_earnings" to money(amount * 0.8),
            "answer_type" to c.answerType,
            "created_at" to time(c.createdAt),
            "updated_at" to time(c.updatedAt),
            "expert" to expertUser?.let { expert(it, individualUser) },
            "expert_id" to c.expertId,
            "individual" to individualUser?.let { individual(it) },
            "individual_id" to c.individualId,
            "last_message" to c.messages.lastOrNull()?.let { message(it) },
            "status" to chatStatus(c),
            "status_description" to chatStatus(c),
            // The app reads this as the UTC time of the latest status (Utils.remoteToLocalExpirationDate).
            "status_description_latest" to time(c.updatedAt),
            "has_new_message" to (unread(c, viewerType) > 0),
            "un_read_messages_count" to unread(c, viewerType),
            "users_list" to listOfNotNull(expertUser?.chatServiceId, individualUser?.chatServiceId),
        )
    }

    fun chat(c: PrivateChat, viewerType: String, page: Int, perPage: Int): Map<String, Any?> {
        val (expertUser, individualUser) = chatSides(c)
        val e = expertUser?.expert
        // Newest first, paged.
        val ordered = c.messages.sortedByDescending { it.sent }
        val total = ordered.size
        val pages = if (total == 0) 1 else (total + perPage - 1) / perPage
        val slice = ordered.drop((page - 1) * perPage).take(perPage)
        val amount = c.messages.sumOf { it.amount }
        // The expert's active follow-up discount for this chat lowers the next question's price.
        val followUp = state.discounts.lastOrNull {
            it.str("private_chat_id") == c.id && it.str("status") == "active" && it.str("discount_category") == "follow_up_question"
        }
        fun price(p: Int): Map<String, Any?> {
            val v = followUp?.str("discount_value")?.toDoubleOrNull() ?: 0.0
            val off = if (followUp?.str("discount_type") == "amount") v else p * v / 100
            val total = (p - off).coerceAtLeast(0.0)
            return mapOf(
                "price" to p, "formatted_price" to money(p), "discount" to (followUp?.str("discount_value") ?: "0"),
                "discount_amount" to followUp?.let { off }, "formatted_discount_amount" to followUp?.let { money(off) },
                "total_price" to total, "formatted_total_price" to money(total),
            )
        }
        return chatListItem(c, viewerType) + mapOf(
            "messages" to slice.map { message(it) },
            "margin_amount" to money(amount * 0.8),
            // Feedback is given on the last question (last_individual_message_id), once it is answered.
            "ask_for_feedback" to (c.messages.lastOrNull()?.senderType == "Expert" &&
                c.messages.lastOrNull { it.senderType == "Individual" }?.rating == null),
            "last_individual_message_id" to c.messages.lastOrNull { it.senderType == "Individual" }?.id,
            "discounts" to emptyList<Any>(),
            "has_follow_up_question_discount" to (followUp != null),
            "follow_up_question_discount" to followUp,
            "follow_up_question_price" to mapOf("text" to price(e?.textRate ?: 0), "video" to price(e?.videoRate ?: 0)),
            "ask_for_public_question_request" to c.askForPublic,
            "active_public_question_answer_request" to null,
            "metadata" to mapOf("show_public_question_answer_accepted_pop_up" to false, "public_question_and_answer_discount" to "0"),
            "pagination" to paging(page, total, perPage, pages),
        )
    }

    fun paging(page: Int, total: Int, perPage: Int, pages: Int = if (total == 0) 1 else (total + perPage - 1) / perPage) =
        mapOf(
            "current_page" to page,
            "results" to total,
            "total_pages" to pages,
            "next_page" to if (page < pages) page + 1 else null,
            "prev_page" to if (page > 1) page - 1 else null,
            "has_more" to (page < pages),
        )

    // ---- calls ------------------------------------------------------------------------------

    fun call(c: ExpertCall): Map<String, Any?> {
        val expertUser = state.expertProfile(c.expertId)
        val individualUser = state.individualProfile(c.individualId)
        val open = c.status in setOf("requires_confirmation", "scheduled")
        val change = c.pendingChange
        // A request to move the call is open until the call's start or for a day, whichever comes first.
        val answerBy = (change?.get("created_at") as? Instant)?.plusSeconds(86_400)?.let { if (it.isAfter(c.start)) c.start else it }
        val acceptBy = c.createdAt.plusSeconds(86_400).let { if (it.isAfter(c.start)) c.start else it }
            .takeIf { c.status == "requires_confirmation" }
        fun requester(role: Any?) = if (role == "expert") c.expertId else c.individualId
        return mapOf(
            "id" to c.id,
            "room_id" to c.roomId,
            "call_type" to c.callType,
            "title" to c.title,
            "description" to c.description,
            "scheduled_call_duration" to c.durationMinutes.toString(),
            "scheduled_time_start" to time(c.start),
            "scheduled_time_end" to time(c.end),
            "time_start" to null,
            "time_end" to null,
            "call_status" to c.listedStatus,
            "call_status_label" to c.listedStatus.replace('_', ' ').replaceFirstChar { it.uppercase() },
            "payment_status" to if (c.status == "cancelled") "refunded" else "pending",
            "rate" to c.rate,
            "expert_payment" to (c.rate * 0.8).toInt(),
            "complaint" to null,
            "created_at" to time(c.createdAt),
            "expert" to expertUser?.let {
                mapOf("id" to it.expert!!.id, "first_name" to it.firstName, "last_name" to it.lastName,
                    "url_picture" to it.urlPicture, "status" to it.expert!!.status, "rating" to it.expert!!.rating)
            },
            "individual" to individualUser?.let {
                mapOf("id" to it.individual!!.id, "first_name" to it.firstName, "last_name" to it.lastName,
                    "url_picture" to it.urlPicture, "user_id" to it.id, "is_blocked" to it.individual!!.blockedBy.contains(c.expertId))
            },
            "guests" to emptyList<Any>(),
            "time_addition_duration_in_seconds" to ExpertCall.EXTRA_TIME_SECONDS,
            // A booking waits for the expert's answer for a day, or until the call starts if that is sooner.
            "time_left_to_accept" to acceptBy?.let { left(it) },
            "time_left_to_accept_timestamp" to acceptBy?.let { time(it) },
            "time_left_to_accept_rescheduling_request" to answerBy?.takeIf { change?.get("kind") == "reschedule" }?.let { left(it) },
            "time_left_to_accept_rescheduling_request_timestamp" to answerBy?.takeIf { change?.get("kind") == "reschedule" }?.let { time(it) },
            "time_left_to_accept_time_change_request" to answerBy?.takeIf { change?.get("kind") == "time_change" }?.let { left(it) },
            "time_left_to_accept_time_change_request_timestamp" to answerBy?.takeIf { change?.get("kind") == "time_change" }?.let { time(it) },
            "time_left_in_start" to null,
            "cancellable" to open,
            "reschedulable" to open,
            "time_change_allowed" to open,
            // As the individuals' policy says: in full more than a day ahead, half from 12 to 24 hours, none later.
            "refundable_amount" to if (!open) 0.0 else Duration.between(Instant.now(), c.start).toMinutes().let { m ->
                val hours = (m + 59) / 60
                when { hours > 24 -> c.rate.toDouble(); hours > 12 -> c.rate / 2.0; else -> 0.0 }
            },
            "sub_text" to null,
            "partially_refunded" to false,
            "rescheduling_details" to change?.takeIf { it["kind"] == "reschedule" }?.let {
                mapOf("id" to it["id"], "status" to "pending", "new_requested_start_time" to time(it["new_start"] as Instant),
                    "rescheduled_by_id" to requester(it["requested_by"]), "rescheduled_by_type" to it["requested_by"],
                    "rescheduling_reason" to it["reason"])
            },
            "cancellation_details" to c.cancelledBy?.let {
                mapOf("cancellation_reason" to c.cancelReason, "cancelled_at" to time(c.cancelledAt),
                    "cancelled_by_id" to requester(it), "cancelled_by_type" to it)
            },
            "participants_info" to mapOf("expert_joined" to c.expertJoined, "individual_joined" to c.individualJoined),
            "time_change_request_details" to change?.takeIf { it["kind"] == "time_change" }?.let {
                mapOf("id" to it["id"], "created_at" to time(it["created_at"] as Instant), "new_suggested_start_time" to time(it["new_start"] as Instant),
                    "reason" to it["reason"], "requested_by_id" to requester(it["requested_by"]), "requested_by_type" to it["requested_by"],
                    "status" to "pending")
            },
            "totalCallCount" to 1,
            "rating" to c.rating,
            "feedback" to c.feedback,
            "reviewed_at" to time(c.reviewedAt),
            "ask_for_feedback" to (c.status == "finished" && c.rating == null),
        )
    }

    /** The time left until [t] in words, e.g. "1 day 3 hours", "5 hours", "20 minutes". */
    private fun left(t: Instant): String {
        val minutes = Duration.between(Instant.now(), t).toMinutes().coerceAtLeast(0)
        fun unit(n: Long, name: String) = if (n == 1L) "1 $name" else "$n ${name}s"
        val days = minutes / 1_440; val hours = minutes % 1_440 / 60
        return when {
            days > 0 -> unit(days, "day") + if (hours > 0) " " + unit(hours, "hour") else ""
            hours > 0 -> unit(hours, "hour")
            else -> unit(minutes % 60, "minute")
        }
    }

    fun objOf(map: Map<String, Any?>): JsonObject = toJson(map).asJsonObject
}
