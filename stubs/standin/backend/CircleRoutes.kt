// Stand-in for the app's backend (test and start-command use only): paid group chats ("circles") —
// the circles REST service (lists, detail, history, pins, reactions, waitlist, members,
// attachments), the account side (circle token, subscriptions, user look-up, create/edit), the
// circles token refresh, and the circles WebSocket (subscribe, send/edit/delete/react/pin, ping),
// which stores each posted message and broadcasts it to the circle's other open sockets.
package standin.backend

import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.backend.StandInState.Companion.time
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

internal class CircleRoutes(private val state: StandInState, private val views: Views) {

    private class Socket(val ws: WebSocket, val user: User) {
        val circles = mutableSetOf<String>()
    }

    private val sockets = CopyOnWriteArrayList<Socket>()
    private val frameCount = AtomicInteger()

    /** Socket frames received and sent so far. */
    val frames: Int get() = frameCount.get()

    fun register(r: Router) {
        // ---- circles service (literal paths before {ids}) ----
        r.post("api/v1.1/attachments") { ex -> circleUser(ex); createUpload(state, ex) }
        r.patch("api/v1.1/attachments/{id}") { ex ->
            circleUser(ex)
            val att = state.attachments[ex.path("id")] ?: fail(404, "Attachment not found")
            ex.body.bool("inBucket", "in_bucket")?.let { if (it) att.status = "in_bucket" }
            ex.body.str("fileName")?.let { att.fileName = it }
            attachmentReply(att)
        }
        r.get("api/v1.1/attachments/{id}") { ex ->
            circleUser(ex)
            attachmentReply(state.attachments[ex.path("id")] ?: fail(404, "Attachment not found"))
        }
        r.get("api/v1.1/circles/me") { ex ->
            val u = circleUser(ex)
            if (ex.query("status") == "WAITLISTED") {
                val list = state.circles.filter { u.chatServiceId in it.waitlist }
                return@get mapOf("data" to list.map { available(it) }, "metadata" to mapOf("hasNextPage" to false))
            }
            val mine = state.circles.filter { u.id in it.members }
            paged(ex, mine) { room(it, u, ex.queryInt("numberOfMessages") ?: 1) }
        }
        r.get("api/v1.1/circles/available-circles") { ex ->
            val u = circleUser(ex)
            val list = state.circles.filter { u.id !in it.members }
            val page = ex.page(); val perPage = ex.perPage()
            mapOf("data" to list.drop((page - 1) * perPage).take(perPage).map { available(it) },
                "metadata" to mapOf("hasNextPage" to (page * perPage < list.size)))
        }
        r.get("api/v1.1/circles/by-external-ids") { ex ->
            val ids = ex.query("externalIds").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            val owners = ids.mapNotNull { state.userByChatServiceId(it) ?: state.expertProfile(it) }.map { it.id }.toSet()
            val list = state.circles.filter { it.ownerUserId in owners }
            paged(ex, list) { room(it, circleUserOrNull(ex), 1) }
        }
        r.get("api/v1.1/circles") { ex ->
            val page = ex.page(); val perPage = ex.perPage()
            mapOf("data" to state.circles.drop((page - 1) * perPage).take(perPage).map { available(it) },
                "metadata" to mapOf("hasNextPage" to (page * perPage < state.circles.size)))
        }
        r.get("api/v1.1/circles/{circleId}/messages") { ex -> history(ex) }
        r.get("api/v1.1/circles/{circleId}/messages/pinned") { ex ->
            val c = circleOf(ex); val u = circleUser(ex)
            val now = Instant.now()
            val active = ex.query("active")?.toBoolean() ?: true
            val pinned = c.messages.filter { !it.deleted && it.pinnedAt != null && (!active || it.pinnedUntil?.isAfter(now) == true) }
                .sortedByDescending { it.pinnedAt }
            mapOf("data" to pinned.map { message(it, u) }, "errors" to emptyList<Any>())
        }
        r.post("api/v1.1/circles/{circleId}/messages/{messageId}/react") { ex ->
            val u = circleUser(ex); val (c, m) = messageOf(ex)
            val code = ex.body.str("code", "reaction") ?: fail(422, "code is required")
            val added = react(m, u, code)
            broadcast(c.id, null, mapOf("action" to if (added) "reacted_message" else "unreacted_message",
                "messageId" to m.id, "code" to code, "circleId" to c.id))
            mapOf("data" to mapOf("code" to code, "messageId" to m.id, "reacted" to added), "errors" to emptyList<Any>())
        }
        r.post("api/v1.1/circles/{circleId}/messages/{messageId}/pin") { ex ->
            val u = circleUser(ex); val (c, m) = messageOf(ex)
            pin(m, u, ex.body.str("duration"))
            broadcast(c.id, null, mapOf("action" to "pinned_message", "messageId" to m.id, "circleId" to c.id))
            mapOf("data" to mapOf("duration" to m.pinDuration), "errors" to emptyList<Any>())
        }
        r.delete("api/v1.1/circles/{circleId}/messages/{messageId}/unpin") { ex ->
            circleUser(ex); val (c, m) = messageOf(ex)
            m.pinnedUntil = null; m.pinnedAt = null
            broadcast(c.id, null, mapOf("action" to "unpinned_message", "messageId" to m.id, "circleId" to c.id))
            mapOf("data" to mapOf("message" to "Message unpinned"), "errors" to emptyList<Any>())
        }
        r.delete("api/v1.1/circles/{circleId}/messages/{messageId}/dismiss-pin") { ex ->
            val u = circleUser(ex); val (_, m) = messageOf(ex)
            dismissed.getOrPut(u.id) { mutableSetOf() } += m.id
            mapOf("data" to mapOf("message" to "Pin dismissed"), "errors" to emptyList<Any>())
        }
        r.post("api/v1.1/circles/{circleId}/waitlist/join") { ex ->
            val u = circleUser(ex); val c = circleOf(ex)
            if (u.id in c.members) fail(422, "You are already a member")
            c.waitlist += u.chatServiceId
            MockResponse().setResponseCode(201)
        }
        r.delete("api/v1.1/circles/{circleId}/waitlist/leave") { ex ->
            val u = circleUser(ex); val c = circleOf(ex)
            if (!c.waitlist.remove(u.chatServiceId)) fail(404, "You are not on the waitlist")
            mapOf("data" to mapOf("left" to true))
        }
        r.get("api/v1.1/circles/{circleId}/members") { ex ->
            circleUser(ex); val c = circleOf(ex)
            val members = c.members.mapNotNull { id -> state.users.firstOrNull { it.id == id } }
            val page = ex.page(); val perPage = ex.perPage(100)
            val slice = members.drop((page - 1) * perPage).take(perPage)
            val pages = maxOf(1, (members.size + perPage - 1) / perPage)
            mapOf("data" to slice.map { m ->
                mapOf("id" to m.chatServiceId, "externalIds" to listOf(m.chatServiceId), "isOnline" to sockets.any { it.user.id == m.id },
                    "roles" to listOf(if (m.id == c.ownerUserId) "OWNER" else "MEMBER"), "lastSeen" to null)
            }, "metadata" to mapOf("total" to members.size, "page" to page, "limit" to perPage, "totalPages" to pages,
                "hasNextPage" to (page < pages), "hasPreviousPage" to (page > 1)), "errors" to emptyList<Any>())
        }
        r.get("api/v1.1/circles/{ids}") { ex ->
            val u = circleUserOrNull(ex)
            val c = ex.path("ids").split(',').firstNotNullOfOrNull { circleById(it.trim()) } ?: fail(404, "Circle not found")
            mapOf("data" to details(c, u), "errors" to emptyList<Any>())
        }

        // ---- token refresh of the circles service ----
        r.post("circles-auth/refresh-token") { ex ->
            val refresh = ex.body.str("refreshToken") ?: fail(400, "refreshToken is required")
            val userId = state.circleRefreshTokens.remove(refresh) ?: fail(401, "Invalid refresh token")
            val u = state.users.firstOrNull { it.id == userId } ?: fail(401, "Invalid refresh token")
            tokens(u)
        }

        // ---- account side of circles ----
        r.get("api/v1/{userType}/auth") { ex ->
            val u = ex.user ?: ex.token?.let { t -> Regex("=([^,)]+)").find(t)?.groupValues?.get(1)?.let { state.userForToken(it.trim()) } }
                ?: fail(401, "You need to sign in or sign up before continuing.")
            mapOf("success" to true, "data" to mapOf(
                "user" to mapOf("externalIds" to listOf(u.chatServiceId), "metadata" to null, "lastSeen" to null,
                    "createdAt" to time(Instant.now()), "updatedAt" to time(Instant.now()), "deletedAt" to null,
                    "id" to u.chatServiceId, "isOnline" to false, "role" to ex.path("userType").uppercase()),
                "tokens" to tokens(u),
            ))
        }
        r.get("api/v1/circles") { ex ->
            val ids = ex.queryAll("ids[]")
            val list = state.circles.filter { ids.isEmpty() || it.id in ids || it.externalId in ids }
            mapOf("status" to "success", "data" to mapOf("circles" to list.map { ruby(it) }))
        }
        r.delete("api/v1/{userType}/circles/{id}/leave") { ex ->
            val u = ex.requireUser(); val c = circleById(ex.path("id")) ?: fail(404, "Circle not found")
            if (c.ownerUserId == u.id) fail(422, "The owner can't leave the circle")
            if (u.id !in c.members) fail(404, "You are not a member")
            val sub = c.subscriptions[u.id]
            // An active paid plan is cancelled at the end of its period (as /cancel): she keeps access until then.
            if (c.price > 0 && sub?.str("status") == "active") sub.addProperty("cancel_date", time(Instant.now()))
            else c.members.remove(u.id)
            sub?.addProperty("status", "canceled")
            mapOf("status" to "success")
        }
        r.delete("api/v1/{userType}/circles/{id}/cancel") { ex ->
            val u = ex.requireUser(); val c = circleById(ex.path("id")) ?: fail(404, "Circle not found")
            val sub = c.subscriptions[u.id] ?: fail(404, "No subscription")
            sub.addProperty("status", "canceled")
            sub.addProperty("cancel_date", time(Instant.now()))
            mapOf("status" to "success")
        }
        r.get("api/v1/{userType}/circles/{id}/subscriptions") { ex ->
            val u = ex.requireUser(); val c = circleById(ex.path("id")) ?: fail(404, "Circle not found")
            val sub = c.subscriptions[u.id]
            val link = "${state.baseUrl}circles/${c.externalId}"
            sub?.addProperty("deeplink", link)
            // A member without a subscription record (the owner, a free circle's seeded member) gets the link alone.
            mapOf("status" to "success", "data" to mapOf("subscription" to (sub ?: mapOf("deeplink" to link).takeIf { u.id in c.members }),
                "next_billing_date" to sub?.let { time(Instant.now().plusSeconds(30 * 86_400L)) }))
        }
        r.post("api/v1/user/external") { ex ->
            val ids = ex.body.arrAt("ids").strings()
            val found = ids.mapNotNull { state.userByChatServiceId(it) }
            mapOf("status" to "success", "data" to mapOf("users" to found.map { u ->
                mapOf("id" to u.id, "chat_service_id" to u.chatServiceId, "first_name" to u.firstName, "last_name" to u.lastName,
                    "url_picture" to u.urlPicture, "byline" to u.expert?.byline, "status" to true,
                    "is_expert" to (u.expert != null), "expert_id" to u.expert?.id, "individual_id" to u.individual?.id,
                    "is_verified" to (u.expert?.status == "verified"))
            }), "metadata" to mapOf("hasNextPage" to false, "hasPreviousPage" to false))
        }
        r.post("api/v1/{userType}/circles/{id}/subscribe") { ex -> subscribe(ex, renew = false) }
        r.put("api/v1/{userType}/circles/{id}/renew") { ex -> subscribe(ex, renew = true) }
        r.get("api/v1/{userType}/subscriptions") { ex ->
            val u = ex.requireUser()
            val subs = state.circles.mapNotNull { c -> c.subscriptions[u.id]?.let { c to it } }
            mapOf("status" to "success", "data" to mapOf("circle_subscriptions" to subs.map { (c, s) ->
                mapOf("circle_entity_id" to c.externalId, "cancel_date" to s.str("cancel_date"),
                    "circle" to mapOf("subscription_type" to if (c.price == 0) "free" else "paid"), "circle_entity_service_id" to c.id)
            }))
        }
        r.post("api/v1/expert/circles") { ex ->
            val u = ex.requireUser(); u.expert ?: fail(403, "Not an expert")
            val b = ex.body.objAt("circle") ?: ex.body
            val name = b.str("name")?.trim().orEmpty()
            if (name.isEmpty()) fail(422, "Name can't be blank")
            val c = Circle(state.nextId("circle"), state.nextId("ext"), name, b.str("description").orEmpty(), u.id,
                b.int("price") ?: 0, b.int("max_capacity", "capacity", "maxCapacity") ?: 100, thumbnailOf(b), Instant.now())
            c.members += u.id
            state.circles += c
            201 to mapOf("status" to "success", "data" to mapOf("circle" to ruby(c) + details(c, u)))
        }
        r.put("api/v1/expert/circles/{id}") { ex ->
            val u = ex.requireUser(); val c = circleById(ex.path("id")) ?: fail(404, "Circle not found")
            if (c.ownerUserId != u.id) fail(403, "Only the owner can edit the circle")
            val b = ex.body.objAt("circle") ?: ex.body
            b.str("name")?.let { c.name = it }
            b.str("description")?.let { c.description = it }
            b.int("price")?.let { c.price = it }
            b.int("max_capacity", "capacity", "maxCapacity")?.let { c.capacity = it }
            thumbnailOf(b)?.let { c.thumbnail = it }
            mapOf("status" to "success", "data" to mapOf("circle" to ruby(c) + details(c, u)))
        }
        r.get("api/v1/subscription_plans") { _ ->
            mapOf("status" to "success", "data" to mapOf("subscription_plans" to listOf(
                mapOf("id" to "plan-monthly", "interval" to "monthly", "price" to 0, "min_price" to 0, "max_price" to 500),
                mapOf("id" to "plan-yearly", "interval" to "yearly", "price" to 0, "min_price" to 0, "max_price" to 5000),
            )))
        }
    }

    private val dismissed = mutableMapOf<String, MutableSet<String>>()

    /** The picture a create/edit names: an uploaded attachment's id becomes its address; a blank id names none. */
    private fun thumbnailOf(b: JsonObject): String? = b.str("thumbnail", "thumbnail_id")?.takeIf { it.isNotBlank() }
        ?.let { id -> if (state.attachments.containsKey(id)) "${state.baseUrl}uploads/$id" else id }

    private fun attachmentReply(att: Attachment) = mapOf("errors" to emptyList<Any>(), "data" to mapOf(
        "id" to att.id, "presignedUrl" to "${state.baseUrl}uploads/${att.id}", "bucket" to "stand-in",
        "key" to "uploads/${att.id}", "region" to "local", "fileType" to att.fileType,
        "size" to att.fileSize.toLongOrNull(), "inBucket" to (att.status == "in_bucket" || att.content != null),
    ))

    private fun tokens(u: User): Map<String, Any?> {
        // The circles service hands out JWTs: the app reads the user id ("userId") and expiry ("exp") claims.
        val expiresAt = Instant.now().plusSeconds(3_600)
        val b64 = java.util.Base64.getUrlEncoder().withoutPadding()
        val claims = views.objOf(mapOf("userId" to u.chatServiceId, "exp" to expiresAt.epochSecond)).toString()
        val access = b64.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
            b64.encodeToString(claims.toByteArray()) + "." + state.newToken()
        val refresh = "r-" + state.newToken()
        state.circleSessions[access] = u.id
        state.circleRefreshTokens[refresh] = u.id
        return mapOf("accessToken" to access, "tokenType" to "Bearer",
            "expiresAt" to time(expiresAt), "refreshToken" to refresh)
    }

    private fun circleUserOrNull(ex: Exchange): User? =
        ex.token?.let { state.userForCircleToken(it) ?: state.userForToken(it) }

    private fun circleUser(ex: Exchange): User = circleUserOrNull(ex) ?: fail(401, "Unauthorized")

    private fun circleById(id: String): Circle? = state.circles.firstOrNull { it.id == id || it.externalId == id }

    private fun circleOf(ex: Exchange): Circle = circleById(ex.path("circleId")) ?: fail(404, "Circle not found")

    private fun messageOf(ex: Exchange): Pair<Circle, CircleMessage> {
        val c = circleOf(ex)
        val m = c.messages.firstOrNull { it.id == ex.path("messageId") && !it.deleted } ?: fail(404, "Message not found")
        return c to m
    }

    private fun paged(ex: Exchange, list: List<Circle>, item: (Circle) -> Any?): Any {
        val page = ex.page(); val perPage = ex.perPage()
        val pages = maxOf(1, (list.size + perPage - 1) / perPage)
        return mapOf("data" to list.drop((page - 1) * perPage).take(perPage).map(item),
            "metadata" to mapOf("total" to list.size, "page" to page, "limit" to perPage, "totalPages" to pages,
                "hasNextPage" to (page < pages), "hasPreviousPage" to (page > 1)),
            "errors" to emptyList<Any>(), "version" to "1.1")
    }

    private fun powerUsers(c: Circle) = mapOf("OWNER" to mapOf("userId" to listOfNotNull(state.users.firstOrNull { it.id == c.ownerUserId }?.chatServiceId), "displayColor" to "EDE7FF"),
        "ADMIN" to null, "MODERATOR" to null, "HOST" to null)

    private fun userStatus(c: Circle, u: User?): String? = when {
        u == null -> null
        u.id in c.members -> "ACTIVE"
        u.chatServiceId in c.waitlist -> "WAITLISTED"
        else -> null
    }

    private fun details(c: Circle, u: User?): Map<String, Any?> = mapOf(
        "id" to c.id, "appId" to "stand-in", "name" to c.name, "description" to c.description,
        "metadata" to mapOf("additionalProp1" to c.externalId, "additionalProp2" to c.price.toString(), "additionalProp3" to null),
        "isPrivate" to (c.price > 0), "status" to "ACTIVE", "type" to if (c.price > 0) "PAID" else "FREE",
        "startDate" to time(c.createdAt), "endDate" to null, "memberCount" to c.members.size,
        "waitlistCount" to c.waitlist.size, "maxCapacity" to c.capacity, "waitlistId" to "wl-${c.id}",
        "thumbnail" to c.thumbnail, "powerUsers" to powerUsers(c), "userStatus" to userStatus(c, u),
    )

    private fun room(c: Circle, u: User?, latest: Int): Map<String, Any?> {
        val read = u?.let { lastRead[it.id to c.id] }
        val visible = c.messages.filter { !it.deleted }
        val unread = if (read == null) visible.size else visible.count { it.timestamp.isAfter(read) }
        return details(c, u) + mapOf(
            "latestMessages" to visible.sortedByDescending { it.timestamp }.take(latest.coerceAtLeast(0)).map { message(it) },
            "unreadCount" to unread,
        )
    }

    private val lastRead = mutableMapOf<Pair<String, String>, Instant>()

    private fun available(c: Circle) = mapOf(
        "id" to c.id, "name" to c.name, "description" to c.description, "thumbnail" to c.thumbnail,
        // A circle takes a waitlist once it is full (as subscribe answers); until then it is joined directly.
        "waitlistId" to "wl-${c.id}".takeIf { c.members.size >= c.capacity }, "startDate" to time(c.createdAt),
        "type" to if (c.price > 0) "PAID" else "FREE", "memberCount" to c.members.size, "isPrivate" to (c.price > 0),
    )

    private fun ruby(c: Circle) = mapOf(
        "id" to c.externalId, "service_id" to c.id, "deeplink" to "${state.baseUrl}circles/${c.externalId}",
        "name" to c.name, "price" to c.price,
        "subscription_plans" to listOf(mapOf("id" to "plan-${c.id}", "interval" to "monthly", "price" to c.price)),
    )

    private fun counts(m: CircleMessage) = m.reactions.filterValues { it.isNotEmpty() }.map { (code, who) -> mapOf("code" to code, "count" to who.size) }

    private fun details(m: CircleMessage) = m.reactions.filterValues { it.isNotEmpty() }.map { (code, who) ->
        mapOf("code" to code, "reactions" to who.map { mapOf("userId" to it, "reactedAt" to time(m.reactedAt[it to code])) })
    }

    private fun message(m: CircleMessage, viewer: User? = null): Map<String, Any?> = mapOf(
        "id" to m.id, "content" to m.content, "messageType" to m.type, "sentAt" to time(m.timestamp),
        "mentions" to emptyList<String>(), "parentMessageId" to m.parentMessageId,
        "sender" to mapOf("id" to m.userId, "externalIds" to listOf(m.userId),
            "isOnline" to sockets.any { it.user.chatServiceId == m.userId }, "lastSeen" to null),
        "attributes" to (m.attributes?.deepCopy() ?: JsonObject()).also { a ->
            a.add("reactions", toJson(mapOf("counts" to counts(m), "details" to details(m))))
            if (m.pinnedAt != null) a.add("pinned", toJson(mapOf("pinnedBy" to m.pinnedBy, "lastPinnedAt" to time(m.pinnedAt),
                "expiresAt" to time(m.pinnedUntil), "dismissed" to (viewer?.let { dismissed[it.id]?.contains(m.id) } ?: false))))
            m.editedAt?.let { a.addProperty("lastEditedAt", time(it)) }
        },
        "moderationStatus" to "APPROVED", "moderatedAt" to null, "moderationReason" to null, "moderatedBy" to null,
        "lastEditedAt" to time(m.editedAt),
    )

    private fun history(ex: Exchange): Any {
        val u = circleUser(ex); val c = circleOf(ex)
        if (u.id !in c.members) fail(403, "Join the circle to read its messages")
        var list = c.messages.filter { !it.deleted }.sortedByDescending { it.timestamp }
        ex.query("messageIds")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.let { ids ->
            if (ids.isNotEmpty()) list = list.filter { it.id in ids || it.parentMessageId in ids }
        }
        ex.query("lastMessageId")?.takeIf { it.isNotBlank() }?.let { last ->
            val idx = list.indexOfFirst { it.id == last }
            if (idx >= 0) list = list.drop(idx + 1)
        }
        val limit = ex.queryInt("limit") ?: 20
        val slice = list.take(limit)
        lastRead[u.id to c.id] = Instant.now()
        return mapOf("data" to slice.map { message(it, u) }, "errors" to emptyList<String>(), "metadata" to mapOf(
            "total" to c.messages.count { !it.deleted }, "page" to 1, "limit" to limit,
            "totalPages" to 1, "hasNextPage" to (list.size > limit), "hasPreviousPage" to false))
    }

    private fun react(m: CircleMessage, u: User, code: String): Boolean {
        val who = m.reactions.getOrPut(code) { mutableSetOf() }
        return if (who.remove(u.chatServiceId)) false else { who += u.chatServiceId; m.reactedAt[u.chatServiceId to code] = Instant.now(); true }
    }

    /** Durations as the app names them: "30 mins", "1 hour", "4 hours", "1 day", "1 week", "permanent". */
    private fun pin(m: CircleMessage, u: User, duration: String?) {
        val d = duration?.trim()?.lowercase()?.replace('_', ' ') ?: "permanent"
        val seconds = when (d) {
            "30 mins", "thirty mins" -> 1_800L
            "1 hour", "one hour" -> 3_600L
            "4 hours", "four hours" -> 4 * 3_600L
            "1 day", "one day" -> 86_400L
            "1 week", "one week" -> 7 * 86_400L
            "permanent", "" -> null
            else -> throw HttpError(422, toJson(mapOf("errors" to listOf("Unknown pin duration $duration"))))
        }
        m.pinnedAt = Instant.now()
        m.pinnedBy = u.chatServiceId
        m.pinDuration = duration ?: "permanent"
        // A permanent pin expires at 9999-12-31T23:59:59Z, the expiry the app knows it by (shown as no date)
        m.pinnedUntil = seconds?.let { m.pinnedAt!!.plusSeconds(it) } ?: Instant.parse("9999-12-31T23:59:59Z")
        dismissed.values.forEach { it.remove(m.id) }
    }

    private fun subscribe(ex: Exchange, renew: Boolean): Any {
        val u = ex.requireUser(); val c = circleById(ex.path("id")) ?: fail(404, "Circle not found")
        if (!renew && u.id in c.members) fail(422, "You are already a member")
        if (!renew && c.members.size >= c.capacity) fail(422, "This circle is full; join its waitlist")
        if (c.price > 0) {
            // Paid plans need a payment the stand-in never takes: the payment stays incomplete.
            val sub = subscription(c, u, "incomplete")
            c.subscriptions[u.id] = sub
            fail(402, "Your payment was declined", mapOf("data" to mapOf("subscription" to sub)))
        }
        val sub = subscription(c, u, "active")
        c.subscriptions[u.id] = sub
        c.members += u.id
        c.waitlist.remove(u.chatServiceId)
        broadcast(c.id, null, mapOf("action" to "user_added", "circleId" to c.id, "userId" to u.chatServiceId,
            "externalIds" to listOf(u.chatServiceId)))
        return mapOf("status" to "success", "data" to mapOf("subscription" to sub))
    }

    private fun subscription(c: Circle, u: User, status: String): JsonObject = views.objOf(mapOf(
        "id" to state.nextId("sub"), "user_id" to u.id.hashCode(), "circle_entity_id" to c.externalId,
        "circle_subscription_plan_id" to "plan-${c.id}", "stripe_subscription_id" to null, "status" to status,
        "created_at" to time(Instant.now()), "updated_at" to time(Instant.now()),
        "deeplink" to "${state.baseUrl}circles/${c.externalId}",
        "subscription_plan" to mapOf("id" to "plan-${c.id}", "interval" to "monthly", "price" to c.price),
        "cancel_date" to null, "past_due_date" to null,
    ))

    // ---- WebSocket ----------------------------------------------------------------------------

    fun upgrade(request: RecordedRequest): MockResponse {
        val token = request.requestUrl?.queryParameter("Authorization")
            ?: request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val user = synchronized(state) { token?.let { state.userForCircleToken(it) ?: state.userForToken(it) } }
            ?: return jsonResponse(401, obj("errors" to listOf("Unauthorized"), "message" to "Unauthorized"))
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            var socket: Socket? = null
            override fun onOpen(webSocket: WebSocket, response: Response) {
                socket = Socket(webSocket, user).also { sockets += it }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val s = socket ?: return
                frameCount.incrementAndGet()
                text.trim().let { t ->
                    val elements = parseJson(t)?.let { if (it.isJsonArray) it.asJsonArray.objects() else listOfNotNull(it.takeIf { e -> e.isJsonObject }?.asJsonObject) }
                        ?: emptyList()
                    elements.forEach { handle(s, it) }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                socket?.let { sockets.remove(it) }
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                socket?.let { sockets.remove(it) }
            }
        })
    }

    fun closeSockets() {
        sockets.forEach { runCatching { it.ws.close(1001, "server stopping") } }
        sockets.clear()
    }

    private fun send(s: Socket, payload: Map<String, Any?>) {
        s.ws.send(standInGson.toJson(toJson(payload)))
        frameCount.incrementAndGet()
    }

    private fun broadcast(circleId: String, except: Socket?, payload: Map<String, Any?>) {
        val members = state.circles.firstOrNull { it.id == circleId }?.members ?: return
        sockets.filter { it !== except && it.user.id in members && (it.circles.isEmpty() || circleId in it.circles) }
            .forEach { send(it, payload) }
    }

    private fun error(s: Socket, code: String, message: String) =
        send(s, mapOf("action" to "message_error", "userId" to s.user.chatServiceId, "code" to code, "error" to message))

    private fun handle(s: Socket, msg: JsonObject) {
        val action = msg.str("action") ?: if (msg.has("circleId") && msg.has("type")) "send_message" else "unknown"
        val u = s.user
        when (action) {
            "ping" -> send(s, mapOf("action" to "pong"))
            "circle_subscribe" -> msg.str("circleId")?.let { s.circles += it }
            "circle_unsubscribe" -> msg.str("circleId")?.let { s.circles -= it }
            "user_active" -> msg.str("circleId")?.let { s.circles += it }
            "send_message" -> {
                val out = synchronized(state) {
                    val c = msg.str("circleId")?.let { circleById(it) } ?: return error(s, "404", "Circle not found")
                    if (u.id !in c.members) return error(s, "403", "You are not a member of this circle")
                    val type = msg.str("type") ?: "TEXT"
                    val content = msg.str("content")
                    if (type == "TEXT" && content.isNullOrBlank()) return error(s, "422", "content is required")
                    val m = CircleMessage(state.nextId("cmsg"), c.id, u.chatServiceId, type, content, Instant.now(),
                        msg.str("parentMessageId"), expandAttachments(msg.objAt("attributes")))
                    c.messages += m
                    c.id to m
                }
                val (circleId, m) = out
                send(s, mapOf("action" to "send_message_ok", "messageId" to m.id))
                broadcast(circleId, null, mapOf("action" to "new_message", "messageId" to m.id, "timestamp" to time(m.timestamp),
                    "type" to m.type, "content" to m.content, "circleId" to circleId, "userId" to m.userId,
                    "attributes" to m.attributes, "parentMessageId" to m.parentMessageId))
            }
            "edit_message" -> {
                val m = synchronized(state) {
                    val m = findMessage(msg) ?: return error(s, "404", "Message not found")
                    if (m.userId != u.chatServiceId) return error(s, "403", "You can only edit your own messages")
                    m.content = msg.str("content"); m.editedAt = Instant.now(); m
                }
                send(s, mapOf("action" to "edit_message_ok", "messageId" to m.id))
                broadcast(m.circleId, null, mapOf("action" to "edited_message", "messageId" to m.id,
                    "timestamp" to time(m.editedAt), "content" to m.content))
            }
            "delete_message" -> {
                val m = synchronized(state) {
                    val m = findMessage(msg) ?: return error(s, "404", "Message not found")
                    val owner = state.circles.firstOrNull { it.id == m.circleId }?.ownerUserId
                    if (m.userId != u.chatServiceId && owner != u.id) return error(s, "403", "You can't delete this message")
                    m.deleted = true; m
                }
                broadcast(m.circleId, null, mapOf("action" to "deleted_message", "messageId" to m.id, "timestamp" to time(Instant.now())))
            }
            "react_message" -> {
                val code = msg.str("code") ?: return error(s, "422", "code is required")
                val (m, added) = synchronized(state) {
                    val m = findMessage(msg) ?: return error(s, "404", "Message not found")
                    m to react(m, u, code)
                }
                send(s, mapOf("action" to "react_message_ok", "messageId" to m.id))
                broadcast(m.circleId, null, mapOf("action" to if (added) "reacted_message" else "unreacted_message",
                    "messageId" to m.id, "code" to code, "circleId" to m.circleId))
            }
            "pin_message" -> {
                val m = synchronized(state) {
                    val m = findMessage(msg) ?: return error(s, "404", "Message not found")
                    try { pin(m, u, msg.str("duration")) } catch (e: HttpError) { return error(s, "422", "Unknown pin duration") }
                    m
                }
                send(s, mapOf("action" to "pin_message_ok", "messageId" to m.id))
                broadcast(m.circleId, null, mapOf("action" to "pinned_message", "messageId" to m.id, "circleId" to m.circleId))
            }
            "unpin_message" -> {
                val m = synchronized(state) { (findMessage(msg) ?: return error(s, "404", "Message not found")).also { it.pinnedUntil = null; it.pinnedAt = null } }
                send(s, mapOf("action" to "unpin_message_ok", "messageId" to m.id))
                broadcast(m.circleId, null, mapOf("action" to "unpinned_message", "messageId" to m.id, "circleId" to m.circleId))
            }
            "dismiss_pin" -> {
                val m = synchronized(state) { findMessage(msg) ?: return error(s, "404", "Message not found") }
                dismissed.getOrPut(u.id) { mutableSetOf() } += m.id
                send(s, mapOf("action" to "dismiss_pin_ok", "messageId" to m.id))
            }
            "read_messages" -> synchronized(state) { msg.str("circleId")?.let { lastRead[u.id to it] = Instant.now() } }
            "get_message" -> {
                val m = synchronized(state) { findMessage(msg) } ?: return error(s, "404", "Message not found")
                send(s, mapOf("action" to "get_message_ok", "message" to message(m, u)))
            }
            else -> error(s, "400", "Unknown action $action")
        }
    }

    /** The client names uploaded attachments by id; stored messages carry the attachment objects. */
    private fun expandAttachments(attributes: JsonObject?): JsonObject? {
        val a = attributes?.deepCopy() ?: return null
        val list = a.arrAt("attachments") ?: return a
        a.add("attachments", toJson(list.map { e ->
            if (e.isJsonObject) e else {
                val att = state.attachments[e.asString]
                mapOf("id" to e.asString, "fileName" to att?.fileName, "type" to kindOf(att?.fileType),
                    "mediaUrl" to "${state.baseUrl}uploads/${e.asString}", "imageUrl" to null,
                    "waveformData" to emptyList<Int>(), "duration" to att?.duration)
            }
        }))
        return a
    }

    /** The kind the app reads from an attachment's MIME type: image, video, audio or document. */
    private fun kindOf(mime: String?): String =
        mime?.substringBefore('/')?.takeIf { it == "image" || it == "video" || it == "audio" } ?: "document"

    private fun findMessage(msg: JsonObject): CircleMessage? {
        val id = msg.str("messageId", "message_id") ?: return null
        return state.circles.asSequence().flatMap { it.messages.asSequence() }.firstOrNull { it.id == id && !it.deleted }
    }
}
