// Stand-in for the app's backend (test and start-command use only): what browsing reads —
// categories, the individual home feed, expert search/featured/detail/similar/suggestions,
// public Q&A and their view counts, expert rates, availability and policies.
package standin.backend

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset

internal class CatalogRoutes(private val state: StandInState, private val views: Views) {

    fun register(r: Router) {
        r.get("api/v1/categories") { _ ->
            mapOf("status" to "success", "data" to mapOf("categories" to state.categories.map { views.category(it) }))
        }
        r.get("api/v1/individual/home") { ex -> home(ex.user) }
        r.get("api/v1/individual/experts/featured") { ex ->
            val all = state.experts.filter { it.expert!!.featured }.sortedByDescending { it.expert!!.rating }
            val page = ex.page(); val perPage = ex.perPage()
            val slice = all.drop((page - 1) * perPage).take(perPage)
            val paging = views.paging(page, all.size, perPage)
            mapOf(
                "status" to "success",
                "data" to mapOf("featured_experts" to slice.map { views.expert(it, ex.user) }),
                "results" to all.size,
                "total_pages" to paging["total_pages"],
                "current_page" to page,
                "next_page" to paging["next_page"],
                "prev_page" to paging["prev_page"],
                "has_more" to paging["has_more"],
            )
        }
        r.get("api/v1/individual/experts/search") { ex -> search(ex) }
        r.get("api/v1/individual/experts/suggestions") { ex ->
            val name = ex.query("name").orEmpty().trim()
            val found = state.experts.filter { name.isNotEmpty() && it.fullName.contains(name, ignoreCase = true) }.take(10)
            mapOf("status" to "success", "data" to mapOf("experts" to found.map {
                mapOf("id" to it.expert!!.id, "first_name" to it.firstName, "last_name" to it.lastName, "slug" to it.expert!!.slug)
            }))
        }
        r.get("api/v1/individual/experts/{expertId}/similar_experts") { ex ->
            val me = state.expertProfile(ex.path("expertId")) ?: fail(404, "Expert not found")
            val similar = state.experts.filter { it !== me && it.expert!!.categoryIds.any { c -> c in me.expert!!.categoryIds } }
            mapOf("status" to "success", "data" to mapOf("results" to similar.size, "has_more" to false,
                "experts" to similar.map { views.expert(it, ex.user) }))
        }
        r.get("api/v1/locations") { ex ->
            val q = ex.query("search").orEmpty()
            val found = places.filter { it.first.contains(q, ignoreCase = true) }
            mapOf("status" to "success", "data" to found.map { mapOf("name" to it.first, "latitude" to it.second, "longitude" to it.third) })
        }
        r.get("api/v3/experts") { ex ->
            val q = ex.query("search").orEmpty().trim()
            val found = state.experts.filter { q.isEmpty() || it.fullName.contains(q, true) || it.expert!!.slug.contains(q, true) }
            mapOf("status" to "success", "data" to found.map {
                mapOf("id" to it.expert!!.id, "first_name" to it.firstName, "last_name" to it.lastName,
                    "url_picture" to it.urlPicture, "slug" to it.expert!!.slug,
                    "categories" to views.categoriesOf(it.expert!!), "byline" to it.expert!!.byline)
            })
        }
        r.get("api/v3/experts/{id}") { ex ->
            val u = state.expertProfile(ex.path("id")) ?: fail(404, "Expert not found")
            if (ex.user?.id != u.id) u.expert!!.profileViews++
            mapOf("status" to "success", "data" to mapOf(
                "expert" to views.expert(u, ex.user),
                "private_chat_id" to views.chatBetween(u.expert!!.id, ex.user?.individual?.id)?.id,
            ))
        }
        r.get("api/v1/expert/rates") { ex ->
            ex.requireUser()
            val all = state.experts.map { it.expert!! }
            fun range(f: (ExpertProfile) -> Int) = all.map(f).filter { it > 0 }.let { (it.minOrNull() ?: 1) to (it.maxOrNull() ?: 100) }
            val t = range { it.textRate }; val v = range { it.videoRate }; val c = range { it.videoCallRate }
            mapOf(
                "min_quick_question_text_rate" to minOf(t.first, 5), "max_quick_question_text_rate" to maxOf(t.second, 500),
                "min_quick_question_video_rate" to minOf(v.first, 5), "max_quick_question_video_rate" to maxOf(v.second, 500),
                "min_video_call_rate" to minOf(c.first, 1), "max_video_call_rate" to maxOf(c.second, 100),
            )
        }
        r.get("api/v1/web/experts/{expertId}/reviews") { ex ->
            val u = state.expertProfile(ex.path("expertId")) ?: fail(404, "Expert not found")
            reviews(ex, u.expert!!)
        }
        r.get("api/v1/expert/reviews") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            reviews(ex, e)
        }
        r.get("api/v1/individual/app_policies") { _ -> policies("individual") }
        r.get("api/v1/expert/app_policies") { _ -> policies("expert") }

        r.get("api/v1/expert/availability") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            mapOf("status" to "success", "data" to mapOf("expert_availability" to availability(e)))
        }
        r.put("api/v1/expert/availability") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            val a = ex.body.objAt("expert_availability", "availability") ?: ex.body
            if (a.objAt("weekdays") == null && a.objAt("weekend") == null) fail(422, "weekdays or weekend is required")
            e.availability = a
            mapOf("status" to "success", "data" to mapOf("expert_availability" to availability(e)))
        }
        r.get("api/v1/individual/experts/{expertId}/availability") { ex ->
            val u = state.expertProfile(ex.path("expertId")) ?: fail(404, "Expert not found")
            mapOf("status" to "success", "data" to mapOf("expert_availability" to freeSlots(u.expert!!, ex.query("date_initial"), ex.query("date_end"))))
        }
        r.get("api/v1/expert/availability/time_slots") { ex ->
            val e = ex.requireUser().expert ?: fail(403, "Not an expert")
            mapOf("status" to "success", "data" to mapOf("expert_availability" to freeSlots(e, ex.query("date_initial"), ex.query("date_end"))))
        }

        r.get("api/v1/public_qna") { ex ->
            val expertId = ex.query("expert_id")?.let { id -> state.expertProfile(id)?.expert?.id ?: id }
            val all = state.publicQnas.filter { expertId == null || it.expertId == expertId }.sortedByDescending { it.madePublicOn }
            val page = ex.page(); val perPage = ex.perPage()
            val slice = all.drop((page - 1) * perPage).take(perPage)
            mapOf("status" to "success", "results" to all.size, "has_more" to (page * perPage < all.size),
                "data" to mapOf("public_qnas" to slice.map { views.qna(it) }))
        }
        r.patch("api/v1/messages/{id}/update_views") { ex ->
            val id = ex.path("id")
            val qna = state.publicQnas.firstOrNull { it.id == id || it.answerId == id }
            val msg = state.chats.flatMap { it.messages }.firstOrNull { it.id == id }
            if (qna == null && msg == null) fail(404, "Message not found")
            qna?.let { it.views++ }
            msg?.let { it.views++ }
            mapOf("message" to "View count updated", "views" to (qna?.views ?: msg!!.views))
        }
        r.patch("api/v1/individual/attachments/{id}/update_views") { ex ->
            val att = state.attachments[ex.path("id")] ?: fail(404, "Attachment not found")
            att.views++
            // The viewer has read the announcement that carries this file (its sender's "Read by" count).
            ex.user?.individual?.let { ind -> state.chats.filter { it.individualId == ind.id }.flatMap { it.messages }
                .filter { it.isAnnouncement && it.attachmentId == att.id }.forEach { it.hasRead = true } }
            mapOf("message" to "View count updated", "views" to att.views)
        }
    }

    private fun home(viewer: User?): Any {
        val experts = state.experts
        val featured = experts.filter { it.expert!!.featured }.sortedByDescending { it.expert!!.rating }
        val trending = state.publicQnas.sortedByDescending { it.views }.take(10)
        val topics = state.categories.mapNotNull { c ->
            val inCat = experts.filter { c.id in it.expert!!.categoryIds }
            if (inCat.isEmpty()) null else mapOf(
                "category" to c.name, "category_id" to c.id,
                "experts" to inCat.map { views.expert(it, viewer) },
            )
        }
        return mapOf("status" to "success", "message" to null, "data" to mapOf(
            "featured_experts" to featured.map { views.expert(it, viewer) },
            "trending_conversations" to trending.map { views.qna(it) },
            "popular_topics" to topics,
        ))
    }

    /** The places the location search knows: name, latitude, longitude. */
    private val places = listOf(
        Triple("Austin, TX", 30.2672f, -97.7431f), Triple("Boston, MA", 42.3601f, -71.0589f),
        Triple("Chicago, IL", 41.8781f, -87.6298f), Triple("Denver, CO", 39.7392f, -104.9903f),
        Triple("Seattle, WA", 47.6062f, -122.3321f),
    )

    /** Great-circle distance in miles. */
    private fun miles(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1); val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 2 * 3958.8 * Math.asin(Math.sqrt(a))
    }

    private fun search(ex: Exchange): Any {
        var list = state.experts
        // Geosearch: experts whose city lies within `distance` miles of the picked place.
        val lat = ex.query("latitude")?.toDoubleOrNull(); val lon = ex.query("longitude")?.toDoubleOrNull()
        val radius = ex.query("distance")?.toDoubleOrNull()
        if (lat != null && lon != null && radius != null) {
            list = list.filter { u ->
                val place = places.firstOrNull { it.first.substringBefore(',').equals(u.city, ignoreCase = true) }
                place != null && miles(lat, lon, place.second.toDouble(), place.third.toDouble()) <= radius
            }
        }
        val cats = ex.queryAll("categories[]").mapNotNull { it.toIntOrNull() }
        if (cats.isNotEmpty()) list = list.filter { u -> u.expert!!.categoryIds.any { it in cats } }
        ex.query("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { q ->
            list = list.filter { it.fullName.contains(q, true) || (it.expert!!.byline ?: "").contains(q, true) }
        }
        val rateField = ex.query("rates[field]")
        fun rateOf(u: User): Int = when (rateField) {
            "video_call_rate" -> u.expert!!.videoCallRate
            "quick_question_video_rate" -> u.expert!!.videoRate
            else -> u.expert!!.textRate
        }
        ex.query("rates[minimum]")?.toIntOrNull()?.let { min -> list = list.filter { rateOf(it) >= min } }
        ex.query("rates[maximum]")?.toIntOrNull()?.let { max -> list = list.filter { rateOf(it) <= max } }
        ex.query("rating[minimum]")?.toDoubleOrNull()?.let { min -> list = list.filter { it.expert!!.rating >= min } }
        ex.query("rating[maximum]")?.toDoubleOrNull()?.let { max -> list = list.filter { it.expert!!.rating <= max } }
        fun <T : Comparable<T>> order(key: String, f: (User) -> T) {
            when (ex.query(key)?.lowercase()) {
                "asc" -> list = list.sortedBy(f)
                "desc" -> list = list.sortedByDescending(f)
            }
        }
        order("order[][name]") { it.fullName.lowercase() }
        order("order[][quick_question_text_rate]") { it.expert!!.textRate }
        order("order[][video_call_rate]") { it.expert!!.videoCallRate }
        order("order[][interactions_count]") { it.expert!!.consultationCount }
        order("order[][rating]") { it.expert!!.rating }
        val page = (ex.queryInt("pagination[page]") ?: 1).coerceAtLeast(1)
        val perPage = (ex.queryInt("pagination[per_page]") ?: 20).coerceIn(1, 200)
        val slice = list.drop((page - 1) * perPage).take(perPage)
        return mapOf("status" to "success", "data" to mapOf(
            "results" to list.size, "has_more" to (page * perPage < list.size),
            "experts" to slice.map { views.expert(it, ex.user) },
        ))
    }

    private fun reviews(ex: Exchange, e: ExpertProfile): Any {
        // Rated calls and rated questions (feedback on a chat's question once it is answered).
        val calls = state.calls.filter { it.expertId == e.id && it.rating != null }.map { c ->
            Triple(c.reviewedAt, c.individualId, mapOf("id" to c.id, "rating" to c.rating, "feedback" to c.feedback,
                "review_type" to "video_call"))
        }
        val questions = state.chats.filter { it.expertId == e.id }.flatMap { chat ->
            chat.messages.filter { it.senderType == "Individual" && it.rating != null }.map { m ->
                Triple(m.reviewedAt, chat.individualId, mapOf("id" to m.id, "rating" to m.rating, "feedback" to m.feedback,
                    "review_type" to m.answerType))
            }
        }
        val rated = (calls + questions).sortedByDescending { it.first }
        val page = ex.page(); val perPage = ex.perPage(10)
        val slice = rated.drop((page - 1) * perPage).take(perPage)
        val list = slice.map { (reviewedAt, individualId, review) ->
            val ind = state.individualProfile(individualId)
            review + mapOf("reviewed_at" to StandInState.time(reviewedAt), "individual" to ind?.let { views.individual(it) })
        }
        val last = page * perPage >= rated.size
        return mapOf("status" to "success", "message" to null, "rating" to e.rating, "reviews_count" to e.totalReviews,
            "total_ratings" to e.totalReviews, "total_reviews" to e.totalReviews, "last_page" to last,
            "next_page" to if (last) null else page + 1, "reviews" to list, "data" to mapOf("reviews" to list))
    }

    /** The four policies the call screens show (PolicyResponse): each a title and its points as a list. */
    private fun policies(role: String): Any {
        val expert = role == "expert"
        fun policy(title: String, vararg points: String) = mapOf("title" to title, "description" to points.toList(),
            "individual" to !expert, "expert" to expert, "global" to false, "status" to "active", "version" to "1", "has_changed" to false)
        return mapOf("status" to "success", "policies" to mapOf(
            "scheduling_policy" to policy("Scheduling",
                "The expert has 24 hours to accept a requested call, or until it starts if that is sooner.",
                "A call the expert does not accept in time is refunded in full."),
            "cancellation_policy" to if (expert) policy("Cancellation",
                "Cancelling a confirmed call refunds the individual in full.",
                "Calls you cancel count against your response rate.")
            else policy("Cancellation",
                "Cancel more than 24 hours before the call for a full refund.",
                "Cancel 12 to 24 hours before the call for a 50% refund.",
                "Within 12 hours of the call nothing is refunded."),
            "rescheduling_policy" to policy("Rescheduling",
                "The other side has 24 hours to accept the new time, or until the call starts if that is sooner.",
                "If the new time is declined, the call keeps its time."),
            "suggest_new_time_policy" to policy("Suggesting a new time",
                "The individual has 24 hours to accept the time you suggest.",
                "If it is declined, the call is declined and refunded in full."),
        ))
    }

    /** The expert's weekly hours as her settings read and save them: weekdays and weekend, each its days and one range. */
    private fun availability(e: ExpertProfile): Any {
        e.availability?.let { return it }
        return mapOf(
            "weekdays" to mapOf("days" to DayOfWeek.values().take(5).map { it.name.lowercase() }, "time_start" to "09:00", "time_end" to "17:00"),
            "weekend" to mapOf("days" to emptyList<String>(), "time_start" to null, "time_end" to null),
        )
    }

    /** The expert's weekly hours, less the calls already booked, for each date in the range. */
    private fun freeSlots(e: ExpertProfile, from: String?, to: String?): Any {
        val start = from?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: LocalDate.now(ZoneOffset.UTC)
        val end = to?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: start.plusDays(7)
        val groups = views.objOf(mapOf("a" to availability(e))).objAt("a")
        val weekly = listOf("weekdays", "weekend").mapNotNull { groups.objAt(it) }
            .filter { it.str("time_start") != null && it.str("time_end") != null }
            .flatMap { g -> g.arrAt("days").strings().map { it.lowercase() to listOf(g) } }.toMap()
        val days = generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.mapNotNull { date ->
            val slots = weekly[date.dayOfWeek.name.lowercase()] ?: return@mapNotNull null
            val booked = state.calls.filter {
                it.expertId == e.id && it.status in setOf("requires_confirmation", "scheduled") &&
                    it.start.atOffset(ZoneOffset.UTC).toLocalDate() == date
            }.map { it.start.atOffset(ZoneOffset.UTC).toLocalTime().toString().take(5) }
            // Slot times are UTC as "HH:mm:ss+0000": the app joins the day, "T" and time_start into the call's start.
            mapOf("day" to date.toString(), "available_time" to slots.map {
                mapOf("time_start" to it.str("time_start")!!.take(5) + ":00+0000", "time_end" to it.str("time_end")!!.take(5) + ":00+0000")
            }, "booked" to booked)
        }.toList()
        return mapOf("date_initial" to start.toString(), "date_end" to end.toString(), "days" to days)
    }
}
