// Stand-in for the app's backend (test and start-command use only): scheduled video calls —
// booking, the calls list and calendar tabs, details, confirm/decline, cancel, reschedule,
// suggest a new time, join (room name and a room token naming the participant), finish, extra time, feedback;
// plus the expert's balance and the transaction history built from what was booked or asked.
package standin.backend

import standin.backend.StandInState.Companion.time
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/**
 * Answers the video-call routes that register adds to a Router, keeping calls, transactions and
 * pending time changes in memory. Booking creates a call that needs confirmation and records a
 * pending transaction at the expert's per-minute rate times the minutes. The expert then confirms
 * or declines the call. Either side may ask for a reschedule, or the expert may suggest a new
 * time; the request waits in pendingChange until the other side answers. Joining makes the call
 * ongoing until it is finished and rated. Each route with a call id checks through callOf that the
 * caller's profile owns that call.
 */
internal class CallRoutes(private val state: StandInState, private val views: Views) {

    private val pendingStates = setOf("requires_confirmation", "requires_reschedule_confirmation", "requires_time_change_confirmation")
    private val upcomingStates = setOf("scheduled", "ongoing")
    private val reschedules = mutableMapOf<String, MutableMap<String, Any?>>()

    fun register(r: Router) {
        r.post("api/v1/individual/expert_calls") { ex -> book(ex) }
        r.get("api/v1/{userType}/expert_calls") { ex ->
            val mine = callsOf(ex)
            val page = ex.page(); val perPage = ex.perPage()
            val slice = mine.drop((page - 1) * perPage).take(perPage)
            mapOf("status" to "success", "result" to mine.size, "has_more" to (page * perPage < mine.size),
                "data" to mapOf("expert_calls" to slice.map { views.call(it) }))
        }
        r.get("api/v1/{userType}/calendar_events") { ex ->
            val status = ex.query("status")?.lowercase()
            val mine = callsOf(ex).filter {
                when (status) {
                    "pending" -> it.status in pendingStates
                    // Individuals have no pending tab: calls waiting for an answer are among their upcoming ones.
                    "upcoming" -> it.status in upcomingStates || (ex.path("userType") == "individual" && it.status in pendingStates)
                    "past" -> it.status !in pendingStates && it.status !in upcomingStates
                    else -> true
                }
            }.let { list -> if (status == "past") list.sortedByDescending { it.start } else list }
            val page = ex.page(); val perPage = ex.perPage()
            val slice = mine.drop((page - 1) * perPage).take(perPage)
            mapOf("status" to "success", "result" to slice.size, "has_more" to (page * perPage < mine.size),
                "total" to mine.size, "data" to mapOf("events" to slice.map { views.call(it) }))
        }
        r.get("api/v1/{userRole}/expert_calls/{callId}/details") { ex ->
            mapOf("status" to "success", "expert_call" to views.call(callOf(ex, ex.path("userRole"))))
        }
        r.put("api/v1/expert/expert_calls/{id}/confirm_schedule") { ex ->
            val call = callOf(ex, "expert", "id")
            val want = ex.body.objAt("expert_call").str("call_status") ?: "scheduled"
            if (call.status != "requires_confirmation") fail(422, "This call is not waiting for confirmation")
            call.status = when (want) {
                "scheduled", "confirmed", "accepted" -> "scheduled"
                "declined", "rejected" -> "declined"
                else -> fail(422, "Unknown call_status $want")
            }
            wrapped(call)
        }
        r.put("api/v1/individual/expert_calls/{id}/confirm_reschedule") { ex ->
            val call = callOf(ex, "individual", "id")
            if (call.status != "requires_reschedule_confirmation") fail(422, "This call has no new time to confirm")
            val want = ex.body.objAt("expert_call").str("call_status") ?: "scheduled"
            call.status = if (want == "declined" || want == "cancelled") "cancelled" else "scheduled"
            wrapped(call)
        }
        r.put("api/v1/individual/expert_calls/{id}/guest_in_call/confirm") { ex ->
            wrapped(callOf(ex, "individual", "id"))
        }
        r.put("api/v1/{userRole}/expert_calls/{callId}/cancel") { ex ->
            val role = ex.path("userRole")
            val call = callOf(ex, role)
            if (call.status !in pendingStates && call.status !in upcomingStates) fail(422, "This call can't be cancelled")
            call.status = "cancelled"
            call.cancelledBy = role
            call.cancelReason = ex.body.objAt("expert_call").str("cancellation_reason")
            call.cancelledAt = Instant.now()
            call.pendingChange = null
            mapOf("success" to true, "message" to "The call was cancelled")
        }
        r.post("api/v1/{userRole}/expert_calls/{callId}/reschedule") { ex ->
            val role = ex.path("userRole")
            val call = callOf(ex, role)
            val body = ex.body.objAt("expert_call")
            val start = parseTime(body.str("new_requested_start_time")) ?: fail(422, "new_requested_start_time is invalid")
            if (call.status !in upcomingStates && call.status != "requires_confirmation") fail(422, "This call can't be rescheduled")
            val id = state.nextId("resched")
            reschedules[id] = mutableMapOf("id" to id, "call_id" to call.id, "requested_by" to role, "kind" to "reschedule",
                "new_start" to start, "reason" to body.str("rescheduling_reason"), "previous_status" to call.status,
                "created_at" to Instant.now())
            call.pendingChange = reschedules[id]
            call.status = "requires_reschedule_confirmation"
            mapOf("success" to true, "message" to "Rescheduling requested", "rescheduling_request_id" to id)
        }
        r.put("api/v1/{userRole}/expert_calls/{callId}/reschedule/rescheduling_request/{rescheduleId}/{response}") { ex ->
            val call = callOf(ex, ex.path("userRole"))
            val req = call.pendingChange?.takeIf { it["id"] == ex.path("rescheduleId") } ?: fail(404, "Rescheduling request not found")
            when (ex.path("response")) {
                "accept", "accepted", "approve" -> { call.start = req["new_start"] as Instant; call.status = "scheduled" }
                "reject", "rejected", "decline" -> call.status = req["previous_status"] as String
                else -> fail(422, "Unknown response")
            }
            reschedules.remove(req["id"])
            call.pendingChange = null
            mapOf("success" to true, "message" to "Done")
        }
        r.put("api/v1/expert/expert_calls/{id}/reschedule") { ex ->
            val call = callOf(ex, "expert", "id")
            val start = parseTime(ex.body.objAt("expert_call", "reschedule").str("scheduled_time_start", "new_requested_start_time"))
                ?: fail(422, "scheduled_time_start is invalid")
            call.start = start
            call.status = "requires_reschedule_confirmation"
            wrapped(call)
        }
        r.post("api/v1/expert/expert_calls/{callId}/request_time_change") { ex ->
            val call = callOf(ex, "expert")
            val body = ex.body.objAt("expert_call", "time_change_request") ?: ex.body
            val start = parseTime(body.str("new_suggested_start_time", "new_requested_start_time", "scheduled_time_start", "start_time"))
                ?: fail(422, "new time is invalid")
            val id = state.nextId("tchange")
            reschedules[id] = mutableMapOf("id" to id, "call_id" to call.id, "requested_by" to "expert", "kind" to "time_change",
                "new_start" to start, "reason" to body.str("reason", "rescheduling_reason"), "previous_status" to call.status,
                "created_at" to Instant.now())
            call.pendingChange = reschedules[id]
            call.status = "requires_time_change_confirmation"
            mapOf("success" to true, "message" to "New time suggested", "id" to id)
        }
        r.put("api/v1/individual/expert_calls/{callId}/request_time_change/{suggestedId}/{response}") { ex ->
            val call = callOf(ex, "individual")
            val req = call.pendingChange?.takeIf { it["id"] == ex.path("suggestedId") } ?: fail(404, "Suggestion not found")
            when (ex.path("response")) {
                "accept", "accepted" -> { call.start = req["new_start"] as Instant; call.status = "scheduled" }
                else -> call.status = "declined"
            }
            reschedules.remove(req["id"])
            call.pendingChange = null
            mapOf("success" to true, "message" to "Done")
        }
        r.post("api/v1/{userType}/expert_calls/{id}/join") { ex ->
            val role = ex.path("userType")
            val call = callOf(ex, role, "id")
            if (call.status !in upcomingStates) fail(422, "This call is not scheduled")
            val user = ex.requireUser()
            if (role == "expert") call.expertJoined = true else call.individualJoined = true
            call.status = "ongoing"
            call.roomId = call.roomId ?: "room-${call.id}"
            val expertUser = state.expertProfile(call.expertId)
            val left = (call.end.epochSecond - Instant.now().epochSecond).coerceAtLeast(0)
            mapOf("status" to "success", "data" to mapOf("expert_call" to mapOf(
                "room_name" to call.roomId, "token_jwt" to roomToken(if (role == "expert") call.expertId else call.individualId, call.roomId!!),
                "expert" to (role == "expert"), "owner" to (role == "individual"),
                "owner_id" to call.individualId, "expert_name" to expertUser?.fullName,
                "expert_identity" to expertUser?.chatServiceId, "identity" to user.chatServiceId,
                "time_addition_duration_in_seconds" to ExpertCall.EXTRA_TIME_SECONDS, "time_left" to left,
            )))
        }
        r.patch("api/v1/{userType}/expert_calls/{callId}/finish_calls") { ex ->
            val call = callOf(ex, ex.path("userType"))
            if (call.status != "ongoing" && call.status != "scheduled") fail(422, "This call is not running")
            call.status = "finished"
            state.expertProfile(call.expertId)?.expert?.let { it.consultationCount++ }
            wrapped(call)
        }
        r.post("api/v1/individual/expert_calls/{callId}/time_additions") { ex ->
            val call = callOf(ex, "individual")
            if (call.status != "ongoing") fail(422, "Extra time can only be asked during the call")
            // The duration is in seconds: {"time_addition": {"duration": 300}}.
            val seconds = ex.body.objAt("time_addition").int("duration") ?: fail(422, "duration is required")
            if (seconds <= 0) fail(422, "duration must be positive")
            val id = state.nextId("ta")
            val addition = mutableMapOf<String, Any?>("id" to id, "expert_call_id" to call.id, "status" to "pending",
                "duration" to seconds, "rate" to call.rate * seconds / (call.durationMinutes * 60), "created_at" to time(Instant.now()))
            call.timeAdditions += addition
            mapOf("status" to "success", "data" to mapOf("time_addition" to addition))
        }
        r.patch("api/v1/expert/expert_calls/{callId}/time_additions/{timeAdditionId}/confirm") { ex ->
            val call = callOf(ex, "expert")
            val ta = call.timeAdditions.firstOrNull { it["id"] == ex.path("timeAdditionId") } ?: fail(404, "Not found")
            if (ta["status"] != "pending") fail(422, "This request was already answered")
            ta["status"] = when (ex.body.objAt("time_addition").str("status")) {
                "confirmed" -> "confirmed".also { call.extraSeconds += ta["duration"] as Int }
                "declined" -> "declined"
                else -> fail(422, "status must be confirmed or declined")
            }
            mapOf("status" to "success", "data" to mapOf("time_addition" to ta))
        }
        r.put("api/v1/individual/expert_calls/{callId}/feedback") { ex ->
            val call = callOf(ex, "individual")
            if (call.status != "finished") fail(422, "You can rate a call after it ends")
            val f = ex.body.objAt("expert_call") ?: ex.body
            val rating = f.str("rating")?.toFloatOrNull() ?: fail(422, "rating is required")
            if (rating < 1 || rating > 5) fail(422, "rating must be between 1 and 5")
            call.rating = rating
            call.feedback = f.str("feedback")
            call.reviewedAt = Instant.now()
            state.expertProfile(call.expertId)?.expert?.let { e ->
                // The average is kept to one decimal, as the seeded ratings are.
                e.rating = Math.round((e.rating * e.totalReviews + rating) / (e.totalReviews + 1) * 10) / 10f
                e.totalReviews++
            }
            mapOf("success" to true, "message" to "Thanks for your feedback")
        }
        r.get("api/v1/individual/expert_calls/individual_search") { ex ->
            ex.requireUser()
            val q = ex.query("search").orEmpty().ifEmpty { ex.query("name").orEmpty() }
            val found = state.users.filter { it.individual != null && q.isNotBlank() && (it.fullName.contains(q, true) || it.email.contains(q, true)) }
            mapOf("status" to "success", "data" to mapOf("individuals" to found.map { views.individual(it) }))
        }

        r.get("api/v1/expert/account_balance") { ex ->
            val u = ex.requireUser(); val e = u.expert ?: fail(403, "Not an expert")
            val earned = state.calls.filter { it.expertId == e.id && it.status == "finished" }.sumOf { it.rate } +
                state.chats.filter { it.expertId == e.id }.flatMap { it.messages }.filter { it.senderType == "Individual" && it.status == "complete" }.sumOf { it.amount }
            val pendingCalls = state.calls.filter { it.expertId == e.id && (it.status in pendingStates || it.status in upcomingStates) }.sumOf { it.rate }
            val pendingChats = state.chats.filter { it.expertId == e.id }.flatMap { it.messages }.filter { it.status == "pending" }.sumOf { it.amount }
            val missed = state.calls.filter { it.expertId == e.id && it.status in setOf("declined", "expired") }.sumOf { it.rate }
            mapOf("status" to "success", "data" to mapOf("expert" to mapOf(
                "id" to e.id, "url_picture" to u.urlPicture, "status" to e.status,
                "total_earnings" to earned * 0.8, "pending_events" to pendingCalls * 0.8,
                "pending_chat_earnings" to pendingChats * 0.8, "total_missed_earnings" to missed * 0.8,
                "pending_quick_questions" to 0.0,
            )))
        }
        r.get("api/v1/{userType}/transactions") { ex ->
            val u = ex.requireUser()
            val mine = state.transactions.filter { it["user_id"] == u.id || it["expert_id"] == u.expert?.id }
                .sortedByDescending { it["created_at"] as String }
            val page = ex.page(); val perPage = ex.perPage()
            val slice = mine.drop((page - 1) * perPage).take(perPage)
            mapOf("status" to "success", "data" to mapOf("results" to mine.size, "has_more" to (page * perPage < mine.size),
                "transactions" to slice.mapIndexed { i, t -> transaction(t, (page - 1) * perPage + i + 1) }))
        }
    }

    private fun transaction(t: Map<String, Any?>, n: Int): Map<String, Any?> {
        val e = state.expertProfile(t["expert_id"] as String)
        val i = state.individualProfile(t["individual_id"] as String)
        fun person(u: User?) = u?.let { mapOf("id" to it.id, "first_name" to it.firstName, "last_name" to it.lastName, "url_picture" to it.urlPicture) }
        // "paid" tells a payment from its refund; the interaction type is the model the payment was for.
        return mapOf("id" to n, "created_at" to t["created_at"], "paid" to (t["status"] != "refunded"),
            "expert" to person(e), "individual" to person(i),
            "expert_interaction" to mapOf("id" to t["id"], "interaction_id" to t["id"],
                "interaction_type" to (if (t["kind"] == "video_call") "ExpertCall" else "PrivateChat"),
                "amount" to t["amount"], "rate_in_decimal" to (t["amount"] as Int).toDouble(),
                "formatted_amount" to StandInState.money(t["amount"] as Int), "description" to t["description"], "status" to t["status"]))
    }

    /** A room access token shaped as a JWT whose grants name the participant's identity and the room. */
    private fun roomToken(identity: String, room: String): String {
        val b64 = java.util.Base64.getUrlEncoder().withoutPadding()
        fun part(json: String) = b64.encodeToString(json.toByteArray())
        val payload = standInGson.toJson(mapOf("jti" to state.newToken().take(16), "sub" to identity,
            "grants" to mapOf("identity" to identity, "video" to mapOf("room" to room))))
        return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(payload) + "." + state.newToken().take(22)
    }

    private fun wrapped(call: ExpertCall) = mapOf("status" to "success", "data" to mapOf("expert_call" to views.call(call)))

    private fun parseTime(s: String?): Instant? = s?.let {
        try { OffsetDateTime.parse(it).toInstant() } catch (e: DateTimeParseException) {
            runCatching { Instant.parse(it) }.getOrNull()
                // A slot's start as the app joins it: the day, "T" and the slot's "HH:mm:ss+0000".
                ?: runCatching { OffsetDateTime.parse(it, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")).toInstant() }.getOrNull()
                ?: runCatching { java.time.LocalDateTime.parse(it).toInstant(java.time.ZoneOffset.UTC) }.getOrNull()
        }
    }

    private fun callsOf(ex: Exchange): List<ExpertCall> {
        val u = ex.requireUser()
        val role = ex.path("userType")
        val pid = (if (role == "expert") u.expert?.id else u.individual?.id) ?: fail(403, "No $role profile")
        // A call under way first (the homes take the first listed call as the one to join), then by start.
        return state.calls.filter { if (role == "expert") it.expertId == pid else it.individualId == pid }
            .sortedWith(compareBy({ it.listedStatus != "ongoing" }, { it.start }))
    }

    private fun callOf(ex: Exchange, role: String, idParam: String = "callId"): ExpertCall {
        val u = ex.requireUser()
        val call = state.calls.firstOrNull { it.id == ex.path(idParam) } ?: fail(404, "Call not found")
        val mine = if (role == "expert") call.expertId == u.expert?.id else call.individualId == u.individual?.id
        if (!mine) fail(403, "This call is not yours")
        return call
    }

    private fun book(ex: Exchange): Any {
        val u = ex.requireUser()
        val ind = u.individual ?: fail(403, "Switch to your individual profile to book a call")
        val c = ex.body.objAt("expert_call") ?: ex.body
        val expertUser = state.expertProfile(c.str("expert_id") ?: fail(422, "expert_id is required")) ?: fail(404, "Expert not found")
        val e = expertUser.expert!!
        val duration = c.str("scheduled_call_duration")?.filter { it.isDigit() }?.toIntOrNull() ?: fail(422, "scheduled_call_duration is invalid")
        if (duration <= 0 || duration > 120) fail(422, "scheduled_call_duration is invalid")
        val start = parseTime(c.str("scheduled_time_start")) ?: fail(422, "scheduled_time_start is invalid")
        if (start.isBefore(Instant.now())) fail(422, "The call must start in the future")
        val end = start.plusSeconds(duration * 60L)
        val clash = state.calls.any {
            it.expertId == e.id && it.status in pendingStates + upcomingStates && it.start.isBefore(end) && start.isBefore(it.end)
        }
        if (clash) fail(422, "This time is no longer available")
        val title = c.str("title")?.trim().orEmpty()
        if (title.isEmpty()) fail(422, "Title can't be blank")
        val call = ExpertCall(
            id = state.nextId("call"), expertId = e.id, individualId = ind.id, title = title,
            description = c.str("description").orEmpty(), callType = c.str("call_type") ?: "1-1",
            durationMinutes = duration, start = start, status = "requires_confirmation",
            rate = e.videoCallRate * duration, createdAt = Instant.now(),
        )
        state.calls += call
        state.transactions += mapOf(
            "id" to state.nextId("tx"), "user_id" to u.id, "expert_id" to e.id, "individual_id" to ind.id,
            "kind" to "video_call", "amount" to call.rate, "status" to "pending", "created_at" to time(Instant.now()),
            "description" to "Call with ${expertUser.fullName}",
        )
        return 201 to mapOf("status" to "success", "data" to mapOf("id" to call.id, "room_id" to call.roomId, "call_type" to call.callType))
    }
}
