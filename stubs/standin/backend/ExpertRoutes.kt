// Stand-in for the app's backend (test and start-command use only): expert announcements
// (recipients, text or file blasts), quick questions (ask, list, answer with attachment, rate),
// in-app advertisements, complaints, and the payment-account calls, which never take a payment:
// saved cards only as a test adds them, and links that lead back to this server.
package standin.backend

import standin.backend.StandInState.Companion.time
import java.time.Instant

internal class ExpertRoutes(private val state: StandInState, private val views: Views) {

    fun register(r: Router) {
        // ---- announcements ----
        r.get("api/v1/expert/recipients") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            val people = recipientsOf(e)
            mapOf("status" to "success", "data" to mapOf("total" to people.size, "individuals" to people.map {
                mapOf("id" to it.individual!!.id, "first_name" to it.firstName, "last_name" to it.lastName,
                    "url_picture" to it.urlPicture, "byline" to "")
            }))
        }
        r.get("api/v1/expert/announcements") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            // Oldest first: the app's list starts at the last (newest) item and adds pending uploads after it.
            val mine = state.announcements.filter { it.expertId == e.id }.sortedBy { it.createdAt }
            mapOf("status" to "success", "data" to mapOf("announcements" to mine.map { announcement(it) }))
        }
        r.post("api/v1/expert/announcements") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            val a = ex.body.objAt("announcement") ?: fail(422, "announcement is required")
            val contentType = a.str("content_type") ?: "text"
            val text = a.str("text")?.trim().orEmpty()
            val attachmentId = a.str("attachment_id")?.takeIf { it != "0" && it.isNotBlank() }
            if (contentType == "text" && text.isEmpty()) fail(422, "Text can't be blank")
            if (contentType != "text" && (attachmentId == null || state.attachments[attachmentId] == null)) fail(422, "Attachment is missing")
            val allowed = recipientsOf(e).map { it.individual!!.id }.toSet()
            val ids = a.arrAt("individual_ids").strings().ifEmpty { allowed.toList() }
            if (ids.any { it !in allowed }) fail(422, "Some recipients never talked to you")
            if (ids.isEmpty()) fail(422, "You have no recipients yet")
            val ann = Announcement(state.nextId("ann"), e.id, text, ids, attachmentId, Instant.now())
            state.announcements += ann
            // Each recipient gets it as a message in the chat with the expert.
            ids.forEach { indId ->
                val chat = views.chatBetween(e.id, indId) ?: return@forEach
                chat.messages += ChatMessage(state.nextId("msg"), chat.id, e.id, "Expert", text.ifEmpty { "Attachment" },
                    0, null, "complete", ann.createdAt).also { it.isAnnouncement = true; it.attachmentId = attachmentId }
                chat.updatedAt = ann.createdAt
            }
            201 to mapOf("status" to "success", "message" to "Announcement sent to ${ids.size} people")
        }
        r.post("api/v1/expert/attachments") { ex ->
            ex.requireUser().expert ?: fail(403, "Not an expert")
            // The app sends {"attachment": {"file_name", "file_size", "file_type"}}.
            val b = ex.body.objAt("attachment") ?: ex.body
            val name = b.str("fileName", "file_name") ?: fail(422, "fileName is required")
            val id = state.nextNumber().toString()
            val att = Attachment(id, name, b.str("fileType", "file_type") ?: "application/octet-stream",
                b.str("size", "file_size") ?: "0", "created")
            state.attachments[id] = att
            mapOf("status" to "success", "data" to mapOf("attachment" to mapOf("id" to id.toInt()), "url" to mapOf(
                "url" to "${state.baseUrl}uploads/$id",
                "headers" to mapOf("Content-Type" to att.fileType, "Content-Disposition" to "attachment; filename=\"$name\""))))
        }
        r.put("api/v1/expert/attachments/{id}") { ex ->
            ex.requireUser().expert ?: fail(403, "Not an expert")
            val att = state.attachments[ex.path("id")] ?: fail(404, "Attachment not found")
            if (ex.body.objAt("attachment").bool("in_bucket") == true) {
                if (att.content == null) fail(422, "The file was not uploaded")
                att.status = "in_bucket"
            }
            mapOf("success" to "true", "data" to mapOf("file_name" to att.fileName))
        }

        // ---- quick questions ----
        r.post("api/v1/individual/quick_questions") { ex ->
            val u = ex.requireUser(); val ind = u.individual ?: fail(403, "Not an individual")
            val b = ex.body.objAt("quick_question") ?: ex.body
            val question = b.str("question")?.trim().orEmpty()
            if (question.isEmpty()) fail(422, "Question can't be blank")
            val expert = b.str("expert_id")?.let { state.expertProfile(it)?.expert }
            val answerType = b.str("answer_type") ?: "text"
            val rate = expert?.let { if (answerType == "video") it.videoRate else it.textRate } ?: 10
            val q = QuickQuestion(state.nextId("qq"), ind.id, expert?.id, b.int("category_id"), question, answerType, rate, Instant.now())
            state.quickQuestions += q
            q.description = b.str("description").orEmpty()
            201 to mapOf("status" to "success", "message" to "Question sent")
        }
        r.get("api/v1/individual/quick_questions") { ex ->
            val ind = ex.requireUser().individual ?: fail(403, "Not an individual")
            qqList(state.quickQuestions.filter { it.individualId == ind.id }, ex.query("query[status_eq]"), ex.query("completed"))
        }
        r.get("api/v1/expert/quick_questions") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            val mine = state.quickQuestions.filter { it.expertId == e.id || (it.expertId == null && it.categoryId in e.categoryIds) }
            val all = qqFilter(mine, ex.query("query[status_eq]"), ex.query("completed"))
            val page = ex.page(); val perPage = ex.perPage()
            mapOf("status" to "success", "data" to mapOf("quick_questions" to all.drop((page - 1) * perPage).take(perPage).map { qq(it) }))
        }
        r.put("api/v1/expert/quick_questions/{quickQuestionId}") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            val q = qqOf(ex)
            if (q.expertId != null && q.expertId != e.id) fail(403, "This question is not for you")
            val b = ex.body.objAt("quick_question") ?: fail(422, "quick_question is required")
            val answer = b.str("answer")?.trim()
            if (answer.isNullOrEmpty() && q.attachmentId == null) fail(422, "Answer can't be blank")
            q.answer = answer
            if (b.bool("answered_as_draft") != true) { q.status = "completed"; answeredAt[q.id] = Instant.now() }
            answeredBy[q.id] = e.id
            mapOf("status" to "success", "data" to mapOf("quick_question" to qq(q)))
        }
        r.post("api/v1/expert/quick_questions/{quickQuestionId}/attachment") { ex ->
            ex.requireUser().expert ?: fail(403, "Not an expert")
            val q = qqOf(ex)
            if (ex.body.bool("delete", "remove") == true || ex.body.str("action") == "delete") {
                q.attachmentId = null
                return@post mapOf("status" to "success", "data" to mapOf("deleted" to true))
            }
            val name = ex.body.str("file_name", "fileName") ?: "answer.mp4"
            val att = Attachment(state.nextId("att"), name, ex.body.str("file_type", "fileType") ?: "video/mp4", "0", "created")
            state.attachments[att.id] = att
            q.attachmentId = att.id
            mapOf("status" to "success", "data" to mapOf("id" to att.id, "url" to "${state.baseUrl}uploads/${att.id}",
                "headers" to mapOf("Content-Type" to att.fileType)))
        }
        r.put("api/v1/expert/quick_questions/{quickQuestionId}/attachment") { ex ->
            ex.requireUser().expert ?: fail(403, "Not an expert")
            val q = qqOf(ex)
            val att = q.attachmentId?.let { state.attachments[it] } ?: fail(404, "No attachment")
            if (att.content == null) fail(422, "The file was not uploaded")
            att.status = "in_bucket"
            mapOf("status" to "success", "data" to mapOf("quick_question" to qq(q)))
        }
        r.get("api/v1/{userRole}/quick_questions/{quickQuestionId}/attachment") { ex ->
            ex.requireUser()
            val q = qqOf(ex)
            val att = q.attachmentId?.let { state.attachments[it] } ?: fail(404, "No attachment")
            mapOf("status" to "success", "data" to mapOf("url" to "${state.baseUrl}uploads/${att.id}", "file_type" to att.fileType,
                "file_size" to att.fileSize))
        }
        r.put("api/v1/individual/quick_questions/{quickQuestionId}/feedback") { ex ->
            val ind = ex.requireUser().individual ?: fail(403, "Not an individual")
            val q = qqOf(ex)
            if (q.individualId != ind.id) fail(403, "This question is not yours")
            if (q.status != "completed") fail(422, "You can rate an answer once it arrives")
            val f = ex.body.objAt("quick_question", "feedback") ?: ex.body
            // "Was it helpful?" comes alone first; the rating and text follow from the feedback screen.
            val helpful = f.bool("was_helpful")
            if (helpful == null && f.int("rating") == null) fail(422, "rating is required")
            helpful?.let { q.wasHelpful = it }
            f.int("rating")?.let { q.rating = it; q.feedback = f.str("feedback") }
            mapOf("success" to true, "message" to "Thanks for your feedback")
        }

        // ---- misc ----
        r.get("api/v1/advertisements") { _ ->
            val now = Instant.now()
            val running = state.advertisements.filter { !now.isBefore(it.start) && now.isBefore(it.end) }.sortedBy { it.priority }
            mapOf("status" to "success", "data" to mapOf("advertisements" to running.map {
                mapOf("id" to it.id, "header" to it.header, "content" to it.content,
                    "url" to it.path?.let { path -> "${state.baseUrl}$path" }, "priority" to it.priority,
                    "start_date" to time(it.start), "end_date" to time(it.end))
            }))
        }
        r.post("api/v1/individual/complaints") { ex ->
            ex.requireUser().individual ?: fail(403, "Not an individual")
            val c = ex.body.objAt("complaint") ?: fail(422, "complaint is required")
            if (c.str("content").isNullOrBlank()) fail(422, "Content can't be blank")
            c.addProperty("id", state.nextId("cmp"))
            c.addProperty("status", "open")
            state.complaints += c
            201 to mapOf("status" to "success", "data" to mapOf("complaint" to c))
        }
        r.get("api/v1/individual/payments/credit_cards") { ex ->
            val u = ex.requireUser()
            // In this stub the customer id is built from the user id rather than assigned by the
            // payment provider, the card list holds only what is already on the individual
            // profile, and has_more is always false.
            mapOf("status" to "success", "data" to mapOf("customer_id" to "cus_${u.id}",
                "credit_cards" to (u.individual?.creditCards ?: emptyList<Any>()), "has_more" to false))
        }
        r.get("api/v1/individual/payments/ephemeral_key") { ex ->
            val u = ex.requireUser()
            // In this stub the ephemeral key, including its secret, is made up locally from
            // newToken with a fixed one-hour expiry and livemode false. A payment provider's
            // ephemeral key is different: a backend can only get one by asking the provider's API
            // for the customer.
            val now = Instant.now().epochSecond
            mapOf("status" to "success", "data" to mapOf("ephemeral_key" to mapOf(
                "id" to "ephkey_${state.newToken().take(12)}", "object" to "ephemeral_key",
                "associated_objects" to listOf(mapOf("id" to "cus_${u.id}", "type" to "customer")),
                "created" to now, "expires" to now + 3_600, "livemode" to false, "secret" to "ek_test_${state.newToken().take(24)}")))
        }
        r.post("api/v1/expert/payments/connect_account") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            // The payout account is marked as set at once, and the link points back to this
            // server. A payment provider's account link is different: it opens the provider's
            // hosted onboarding page, and the account stays unset until the expert completes that
            // page.
            e.stripeAccountSet = true
            mapOf("status" to "success", "message" to null, "data" to mapOf("account_link" to "${state.baseUrl}payout-account/${e.id}"))
        }
    }

    private val answeredAt = mutableMapOf<String, Instant>()
    private val answeredBy = mutableMapOf<String, String>()

    private fun recipientsOf(e: ExpertProfile): List<User> =
        (state.chats.filter { it.expertId == e.id }.map { it.individualId } +
            state.calls.filter { it.expertId == e.id }.map { it.individualId })
            .distinct().mapNotNull { state.individualProfile(it) }

    private fun announcement(a: Announcement): Map<String, Any?> {
        val att = a.attachmentId?.let { state.attachments[it] }
        val chats = a.recipientIds.mapNotNull { views.chatBetween(a.expertId, it) }
        val readCount = chats.count { c -> c.messages.lastOrNull { it.sent == a.createdAt && it.senderType == "Expert" }?.hasRead == true }
        return mapOf("id" to a.id, "text" to a.text, "content_type" to if (att == null) "text" else "attachment",
            "attachment" to att?.let {
                mapOf("id" to it.id.toLongOrNull(), "file_name" to it.fileName, "file_size" to it.fileSize, "file_type" to it.fileType,
                    "headers" to null, "url" to "${state.baseUrl}uploads/${it.id}", "downloadable_url" to "${state.baseUrl}uploads/${it.id}",
                    "thumbnail" to null, "duration" to it.duration, "waveform_data" to null)
            },
            "total_messages" to a.recipientIds.size, "total_messages_read" to readCount,
            "created_at" to time(a.createdAt), "updated_at" to time(a.createdAt))
    }

    private fun qqOf(ex: Exchange): QuickQuestion =
        state.quickQuestions.firstOrNull { it.id == ex.path("quickQuestionId") } ?: fail(404, "Quick question not found")

    private fun qqFilter(list: List<QuickQuestion>, status: String?, completed: String?): List<QuickQuestion> =
        list.filter { q ->
            (status.isNullOrBlank() || q.status == status) && (completed == null || (q.status == "completed") == completed.toBoolean())
        }.sortedByDescending { it.createdAt }

    private fun qqList(list: List<QuickQuestion>, status: String?, completed: String?) =
        mapOf("status" to "success", "data" to mapOf("quick_questions" to qqFilter(list, status, completed).map { qq(it) }))

    private fun qq(q: QuickQuestion): Map<String, Any?> {
        val expertUser = (answeredBy[q.id] ?: q.expertId)?.let { state.expertProfile(it) }
        val ind = state.individualProfile(q.individualId)
        val left = 72 * 3_600L - (Instant.now().epochSecond - q.createdAt.epochSecond)
        return mapOf("id" to q.id, "question" to q.question, "description" to q.description, "rate" to q.rate,
            "answer" to q.answer, "parsed_answer" to q.answer, "answer_type" to q.answerType,
            "answer_date" to time(answeredAt[q.id]), "created_at" to time(q.createdAt),
            "time_left" to if (q.status == "completed" || left <= 0) null else "${left / 3_600}h",
            "expert_name" to expertUser?.fullName, "expert_picture" to expertUser?.urlPicture,
            "individual_name" to ind?.fullName, "individual_picture" to ind?.urlPicture,
            "expert_rating" to expertUser?.expert?.rating, "has_attachment" to (q.attachmentId != null),
            "ask_for_feedback" to (q.status == "completed" && q.rating == null), "is_answered" to (q.status == "completed"),
            "status" to q.status)
    }
}
