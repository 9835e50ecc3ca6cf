// Stand-in for the app's backend (test and start-command use only): 1:1 paid Q&A chats — finding
// a chat, asking, answering, listing, reading, attachments with upload URLs, make-public requests,
// feedback, blocking, discounts and the guest checkout.
package standin.backend

import okhttp3.mockwebserver.MockResponse
import standin.backend.StandInState.Companion.time
import java.time.Instant

internal class ChatRoutes(private val state: StandInState, private val views: Views) {

    fun register(r: Router) {
        r.get("api/v1/individual/private_chats/find") { ex ->
            val expert = state.expertProfile(ex.query("expert_id") ?: fail(422, "expert_id is required"))?.expert
                ?: fail(404, "Expert not found")
            val individualId = ex.query("individual_id")?.takeIf { it.isNotBlank() }
                ?.let { state.individualProfile(it)?.individual?.id ?: it }
                ?: ex.requireUser().individual?.id
            val chat = views.chatBetween(expert.id, individualId) ?: fail(404, "Private chat not found", mapOf("success" to false))
            mapOf("success" to true, "private_chat" to privateChatDto(chat))
        }
        r.post("api/v1/individual/private_chats") { ex -> ask(ex) }
        r.get("api/v3/individual/private_chats") { ex ->
            val ind = ex.requireUser().individual ?: fail(403, "Not an individual")
            list(ex, state.chats.filter { it.individualId == ind.id }, "Individual")
        }
        r.get("api/v3/expert/private_chats") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            // The app asks for "pending" or "completed"; a chat's own status reads "pending" or "complete".
            val status = ex.query("status")?.lowercase()?.removeSuffix("d")
            val mine = state.chats.filter { it.expertId == e.id }
            val filtered = mine.filter { status.isNullOrBlank() || chatStatus(it) == status }
            val pending = mine.filter { chatStatus(it) == "pending" }
            val pendingAmount = pending.sumOf { c -> c.messages.filter { it.status == "pending" }.sumOf { it.amount } }
            list(ex, filtered, "Expert") + mapOf(
                "total_pending_conversations" to pending.size,
                "formatted_pending_earnings" to StandInState.money(pendingAmount * 0.8),
                "margin_pending_earnings" to StandInState.money(pendingAmount * 0.8),
            )
        }
        r.get("api/v3/individual/private_chats/{id}") { ex -> one(ex, "Individual") }
        r.get("api/v3/expert/private_chats/{id}") { ex -> one(ex, "Expert") }
        r.post("api/v1/expert/private_chats/{chat_id}/message") { ex ->
            val chat = chatOf(ex, "Expert")
            val body = ex.body.objAt("private_chat") ?: ex.body
            val text = body.str("message")?.trim().orEmpty()
            if (text.isEmpty()) fail(422, "Message can't be blank")
            answer(chat, text, body.bool("make_public") ?: false)
            mapOf("status" to "success", "private_chat" to views.chat(chat, "Expert", 1, 20))
        }
        r.put("api/v1/individual/private_chats/{chat_id}/read") { ex -> read(ex, "Individual") }
        r.put("api/v1/expert/private_chats/{chat_id}/read") { ex -> read(ex, "Expert") }
        r.get("api/v1/individual/private_chats/{chat_id}/attachment") { ex -> attachmentUrl(ex, "Individual") }
        r.get("api/v1/expert/private_chats/{chat_id}/attachment") { ex -> attachmentUrl(ex, "Expert") }
        r.post("api/v3/expert/private_chats/{chat_id}/attachment") { ex ->
            chatOf(ex, "Expert")
            // The chat API names the file under "attachment" and takes the upload URL with the headers to send.
            val a = ex.body.objAt("attachment") ?: fail(422, "attachment is required")
            val att = Attachment(state.nextNumber().toString(), a.str("file_name") ?: fail(422, "file_name is required"),
                a.str("file_type") ?: "application/octet-stream", a.str("file_size") ?: "0", "created")
            state.attachments[att.id] = att
            mapOf("status" to "success", "message" to null, "data" to mapOf(
                "id" to att.id, "file_size" to att.fileSize, "file_type" to att.fileType,
                "url" to "${state.baseUrl}uploads/${att.id}",
                "headers" to mapOf("Content-Type" to att.fileType, "Content-Disposition" to "attachment; filename=\"${att.fileName}\""),
            ))
        }
        r.put("api/v3/expert/private_chats/{chat_id}/attachment") { ex ->
            val chat = chatOf(ex, "Expert")
            val a = ex.body.objAt("attachment")
            val att = state.attachments[a.str("id") ?: fail(422, "attachment id is required")] ?: fail(404, "Attachment not found")
            if (att.content == null) fail(422, "The file was not uploaded")
            att.status = "uploaded"
            answer(chat, att.fileName, ex.body.bool("make_public") ?: false, attachmentId = att.id)
            mapOf("status" to "success", "data" to null, "message" to "Attachment saved")
        }
        // The pre-signed upload target handed out by createUpload.
        r.put("uploads/{id}") { ex ->
            val att = state.attachments[ex.path("id")] ?: fail(404, "Unknown upload")
            if (!state.uploadsAccepted) fail(503, "Service Unavailable")
            att.content = ex.request.body.clone().readByteArray()
            att.fileSize = att.content!!.size.toString()
            att.duration = mediaSeconds(att.content!!)
            att.status = "in_bucket"
            MockResponse().setResponseCode(200)
        }
        r.get("uploads/{id}") { ex ->
            val att = state.attachments[ex.path("id")] ?: fail(404, "Unknown upload")
            val bytes = att.content ?: fail(404, "Not uploaded")
            MockResponse().setResponseCode(200).setHeader("Content-Type", att.fileType)
                .setBody(okio.Buffer().write(bytes))
        }

        r.post("api/v1/expert/public_question_requests") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            val m = ex.body.objAt("public_question_request") ?: ex.body
            val chat = state.chats.firstOrNull { it.id == m.str("private_chat_id") && it.expertId == e.id }
                ?: state.chats.firstOrNull { c -> c.expertId == e.id && c.messages.any { it.id == m.str("message_answer_id", "message_id") } }
                ?: fail(404, "Private chat not found")
            val answerMsg = chat.messages.lastOrNull { it.senderType == "Expert" && (m.str("message_answer_id", "message_id") ?: it.id) == it.id }
                ?: fail(422, "There is no answer to make public")
            val questionMsg = chat.messages.lastOrNull { it.senderType == "Individual" && it.sent <= answerMsg.sent }
                ?: fail(422, "There is no question to make public")
            val req = mutableMapOf<String, Any?>(
                "id" to state.nextId("pqr"), "expert_id" to e.id, "individual_id" to chat.individualId,
                "expires_at" to time(Instant.now().plusSeconds(3 * 86_400L)), "status" to "pending",
                "discount_id" to m.str("discount_id"), "private_chat_id" to chat.id,
                "message_question_id" to questionMsg.id, "message_answer_id" to answerMsg.id,
                "created_at" to time(Instant.now()), "updated_at" to time(Instant.now()),
            )
            state.publicRequests += req
            chat.askForPublic = true
            mapOf("status" to "success", "request" to req)
        }
        r.post("api/v1/individual/public_question_requests/{RequestId}/accept") { ex -> decide(ex, true) }
        r.post("api/v1/individual/public_question_requests/{RequestId}/reject") { ex -> decide(ex, false) }
        r.post("api/v1/expert/block") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            val who = state.individualProfile(ex.body.str("id") ?: fail(422, "id is required"))?.individual
                ?: fail(404, "User not found")
            if (!who.blockedBy.add(e.id)) who.blockedBy.remove(e.id)
            mapOf("success" to true)
        }
        r.put("api/v1/individual/messages/{messageId}/feedback") { ex ->
            val ind = ex.requireUser().individual ?: fail(403, "Not an individual")
            val msg = state.chats.filter { it.individualId == ind.id }.flatMap { it.messages }
                .firstOrNull { it.id == ex.path("messageId") } ?: fail(404, "Message not found")
            val f = ex.body.objAt("feedback") ?: ex.body
            msg.rating = f.int("rating") ?: fail(422, "rating is required")
            msg.feedback = f.str("feedback", "comment", "text")
            msg.reviewedAt = Instant.now()
            mapOf("success" to true, "message" to "Thanks for your feedback")
        }
        r.post("api/v1/expert/discounts") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            val d = ex.body.objAt("discount") ?: ex.body
            val value = d.str("discount_value", "value") ?: fail(422, "discount_value is required")
            // A follow-up discount names its chat in its rules.
            val rules = d.objAt("rules")
            val chatId = d.str("private_chat_id")
                ?: rules?.takeIf { it.str("applicable_entity") == "PrivateChat" }?.str("applicable_entity_id")
            val chat = chatId?.let { id -> state.chats.firstOrNull { it.id == id && it.expertId == e.id } ?: fail(404, "Private chat not found") }
            val rec = views.objOf(mapOf(
                "id" to state.nextId("disc"), "created_by_type" to "Expert", "created_by_id" to e.id,
                "discount_type" to (d.str("discount_type", "type") ?: "percentage"), "discount_value" to value,
                "max_usages" to (d.int("max_usages") ?: 1), "used_count" to 0,
                "valid_from" to time(Instant.now()), "valid_upto" to time(Instant.now().plusSeconds(7 * 86_400L)),
                "status" to "active", "private_chat_id" to chatId,
                "individual_id" to (d.str("individual_id") ?: chat?.individualId), "created_at" to time(Instant.now()),
                "discount_category" to d.str("discount_category"), "rules" to rules,
            ))
            state.discounts += rec
            201 to mapOf("status" to "success", "data" to mapOf("discount" to rec), "discount" to rec)
        }

        // Guest checkout: register a guest, ask as the guest, then authenticate the guest.
        r.post("api/v1/register") { ex ->
            val g = ex.body.objAt("user", "guest") ?: ex.body
            val email = g.str("email")?.trim() ?: fail(422, "Email can't be blank")
            val existing = state.userByEmail(email)
            val user = existing ?: User(
                id = state.nextId("u"), email = email, password = state.newToken(),
                firstName = g.str("first_name", "firstName").orEmpty(), lastName = g.str("last_name", "lastName").orEmpty(),
                role = "individual", confirmed = false, individual = IndividualProfile(state.nextId("i"), "registered"), expert = null,
            ).also { it.guestCheckout = true; state.users += it }
            if (existing != null && !existing.guestCheckout) fail(422, "An account with this email exists; please sign in")
            mapOf("status" to "success", "data" to mapOf("user" to views.user(user)))
        }
        r.post("api/v1/private_chats") { ex -> ask(ex) }
        r.post("api/v1/authenticate") { ex ->
            val a = ex.body.objAt("user", "guest") ?: ex.body
            val user = state.userByEmail(a.str("email")) ?: fail(404, "Email not found")
            if (!user.guestCheckout) fail(401, "This email has an account; please sign in")
            val token = ex.token?.takeIf { state.sessions[it] == user.id } ?: state.newToken().also { state.sessions[it] = user.id }
            ex.replyHeaders["Authorization"] = token
            mapOf("status" to "success", "token" to token, "data" to mapOf("user" to views.user(user), "token" to token))
        }
    }

    /** The chat shape "private_chat" of the find call (PrivateChatDto). */
    private fun privateChatDto(c: PrivateChat) = mapOf(
        "id" to c.id, "expert_id" to c.expertId, "individual_id" to c.individualId,
        "status" to chatStatus(c), "answer_type" to c.answerType,
        "created_at" to time(c.createdAt), "updated_at" to time(c.updatedAt),
    )

    private fun chatStatus(c: PrivateChat) =
        if (c.messages.lastOrNull()?.senderType == "Individual") "pending" else "complete"

    private fun ask(ex: Exchange): Any {
        // A guest (checkout without an account) names its individual profile in the body.
        val guest = (ex.body.objAt("private_chat") ?: ex.body).str("individual_id")
            ?.let { id -> state.individualProfile(id)?.takeIf { it.guestCheckout } }
        val user = ex.user ?: guest ?: ex.requireUser()
        val ind = user.individual ?: fail(403, "Switch to your individual profile to ask a question")
        val p = ex.body.objAt("private_chat") ?: ex.body
        val expertUser = state.expertProfile(p.str("expert_id") ?: fail(422, "expert_id is required")) ?: fail(404, "Expert not found")
        val e = expertUser.expert!!
        if (expertUser.id == user.id) fail(422, "You can't ask yourself")
        if (ind.blockedBy.contains(e.id)) fail(403, "This expert is not taking your questions")
        val text = p.str("message")?.trim().orEmpty()
        if (text.isEmpty()) fail(422, "Message can't be blank")
        val answerType = p.str("answer_type") ?: "text"
        if (answerType !in setOf("text", "video")) fail(422, "answer_type must be text or video")
        var price = if (answerType == "video") e.videoRate else e.textRate
        p.str("discount_id")?.let { id ->
            val d = state.discounts.firstOrNull { it.str("id") == id && it.str("status") == "active" } ?: fail(422, "Discount is not valid")
            val v = d.str("discount_value")!!.toDoubleOrNull() ?: 0.0
            price = if (d.str("discount_type") == "amount") (price - v).toInt() else (price * (1 - v / 100)).toInt()
            d.addProperty("used_count", (d.int("used_count") ?: 0) + 1)
            if ((d.int("used_count") ?: 0) >= (d.int("max_usages") ?: 1)) d.addProperty("status", "used")
            price = price.coerceAtLeast(0)
        }
        val now = Instant.now()
        val chat = views.chatBetween(e.id, ind.id)
            ?: PrivateChat(state.nextId("chat"), e.id, ind.id, answerType, now).also { state.chats += it }
        chat.answerType = answerType
        val msg = ChatMessage(
            id = state.nextId("msg"), chatId = chat.id, senderId = ind.id, senderType = "Individual",
            text = text, amount = price, answerType = answerType, status = "pending", sent = now,
        )
        msg.clientSecret = "pi_${msg.id}_secret_${state.newToken().take(10)}"
        chat.messages += msg
        chat.updatedAt = now
        state.transactions += mapOf(
            "id" to state.nextId("tx"), "user_id" to user.id, "expert_id" to e.id, "individual_id" to ind.id,
            "kind" to "question", "amount" to price, "status" to "pending", "created_at" to time(now),
            "description" to "Question to ${expertUser.fullName}",
        )
        return 201 to mapOf(
            "success" to true, "message" to "Question sent", "private_chat_id" to chat.id,
            "client_secret" to msg.clientSecret,
        )
    }

    private fun answer(chat: PrivateChat, text: String, makePublic: Boolean, attachmentId: String? = null) {
        val now = Instant.now()
        chat.messages.filter { it.senderType == "Individual" && it.status == "pending" }.forEach { it.status = "complete" }
        val msg = ChatMessage(
            id = state.nextId("msg"), chatId = chat.id, senderId = chat.expertId, senderType = "Expert",
            text = text, amount = 0, answerType = null, status = "complete", sent = now,
        )
        chat.messages += msg
        chat.updatedAt = now
        attachmentId?.let { state.attachments[it]?.url = "${state.baseUrl}uploads/$it" }
        msg.attachmentId = attachmentId
        if (makePublic) chat.askForPublic = true
        state.expertProfile(chat.expertId)?.expert?.let { it.consultationCount++ }
    }

    private fun chatOf(ex: Exchange, viewerType: String): PrivateChat {
        val user = ex.requireUser()
        val id = ex.params["chat_id"] ?: ex.path("id")
        val chat = state.chats.firstOrNull { it.id == id } ?: fail(404, "Private chat not found")
        val mine = if (viewerType == "Expert") chat.expertId == user.expert?.id else chat.individualId == user.individual?.id
        if (!mine) fail(403, "This chat is not yours")
        return chat
    }

    private fun one(ex: Exchange, viewerType: String): Any {
        val chat = chatOf(ex, viewerType)
        // A recipient who loads the chat has read its text announcements (a file's counts when it is played).
        if (viewerType == "Individual") chat.messages.filter { it.isAnnouncement && it.attachmentId == null }.forEach { it.hasRead = true }
        return mapOf("status" to "success", "message" to null,
            "private_chat" to views.chat(chat, viewerType, ex.page(), ex.perPage()))
    }

    private fun list(ex: Exchange, chats: List<PrivateChat>, viewerType: String): Map<String, Any?> {
        val all = chats.sortedByDescending { it.updatedAt }
        val page = ex.page(); val perPage = ex.perPage()
        val slice = all.drop((page - 1) * perPage).take(perPage)
        val paging = views.paging(page, all.size, perPage)
        return mapOf(
            "status" to "success", "message" to null,
            "data" to mapOf("private_chats" to slice.map { views.chatListItem(it, viewerType) }),
            "current_page" to page, "next_page" to paging["next_page"], "prev_page" to paging["prev_page"],
        )
    }

    private fun read(ex: Exchange, viewerType: String): Any {
        val chat = chatOf(ex, viewerType)
        chat.messages.filter { it.senderType != viewerType }.forEach { it.hasRead = true }
        return mapOf("status" to "success", "data" to null, "message" to "Marked as read")
    }

    private fun attachmentUrl(ex: Exchange, viewerType: String): Any {
        val chat = chatOf(ex, viewerType)
        val messageId = ex.query("message_id") ?: fail(422, "message_id is required")
        val message = chat.messages.firstOrNull { it.id == messageId } ?: fail(404, "Message not found")
        val att = message.attachmentId?.let { state.attachments[it] } ?: fail(404, "This message has no attachment")
        return mapOf("status" to "success", "message_id" to messageId,
            "data" to mapOf("url" to "${state.baseUrl}uploads/${att.id}", "file_type" to att.fileType, "file_size" to att.fileSize))
    }

    private fun decide(ex: Exchange, accept: Boolean): Any {
        val ind = ex.requireUser().individual ?: fail(403, "Not an individual")
        val req = state.publicRequests.firstOrNull { it["id"] == ex.path("RequestId") && it["individual_id"] == ind.id }
            ?: fail(404, "Request not found")
        if (req["status"] != "pending") fail(422, "This request was already answered")
        req["status"] = if (accept) "accepted" else "rejected"
        req["updated_at"] = time(Instant.now())
        val chat = state.chats.first { it.id == req["private_chat_id"] }
        chat.askForPublic = false
        if (accept) {
            val q = chat.messages.first { it.id == req["message_question_id"] }
            val a = chat.messages.first { it.id == req["message_answer_id"] }
            q.public = true; a.public = true
            state.publicQnas += PublicQna(state.nextId("qna"), chat.expertId, q.text, a.text, Instant.now(), chat.id, a.id)
        }
        return mapOf("status" to "success", "request" to req)
    }
}

/** Starts an upload: records the attachment and hands out a PUT URL on this server. */
internal fun createUpload(state: StandInState, ex: Exchange): Any {
    val b = ex.body
    val name = b.str("fileName", "file_name") ?: fail(422, "fileName is required")
    val att = Attachment(state.nextId("att"), name, b.str("fileType", "file_type") ?: "application/octet-stream",
        (b.str("size", "file_size") ?: "0"), "created")
    state.attachments[att.id] = att
    return 201 to mapOf("errors" to emptyList<Any>(), "data" to mapOf(
        "id" to att.id, "presignedUrl" to "${state.baseUrl}uploads/${att.id}", "bucket" to "stand-in",
        "key" to "uploads/${att.id}", "region" to "local", "fileType" to att.fileType,
        "size" to att.fileSize.toLongOrNull(), "inBucket" to false,
    ))
}

private val ADTS_RATES = listOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)

/** Seconds, rounded, of an uploaded AAC (ADTS frames of 1024 samples each) or MP4 (its movie header, mvhd); null for other files. */
internal fun mediaSeconds(b: ByteArray): Long? {
    fun u(at: Int, n: Int) = (at until at + n).fold(0L) { v, i -> v shl 8 or (b[i].toLong() and 0xff) }
    if (b.size > 8 && String(b, 4, 4, Charsets.ISO_8859_1) == "ftyp") {
        // After "mvhd": version, flags, creation and modification times, timescale, duration (64-bit times in version 1).
        val h = String(b, Charsets.ISO_8859_1).indexOf("mvhd") + 4
        if (h < 4 || h + 32 > b.size) return null
        return Math.round(if (b[h].toInt() == 1) u(h + 24, 8).toDouble() / u(h + 20, 4) else u(h + 16, 4).toDouble() / u(h + 12, 4))
    }
    var at = 0
    var frames = 0
    var rate = 0
    while (at + 7 <= b.size && u(at, 2) and 0xfff6 == 0xfff0L) {
        rate = ADTS_RATES[(b[at + 2].toInt() shr 2) and 0xf]
        frames++
        at += (u(at + 3, 3) shr 5 and 0x1fff).toInt().takeIf { it >= 7 } ?: break
    }
    return if (frames > 0) Math.round(frames * 1024.0 / rate) else null
}
