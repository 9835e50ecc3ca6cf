// Stand-in for the app's backend (test and start-command use only): leaderboards (monthly listing,
// a user's own rank) and badges (by year and month, one badge, the badge tutorial), computed from
// the seeded points plus answered questions and finished calls.
package standin.backend

import standin.backend.StandInState.Companion.time
import java.time.Instant
import java.time.Month
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale

internal class LeagueRoutes(private val state: StandInState, private val views: Views) {

    fun register(r: Router) {
        r.get("api/v1/leaderboards") { ex -> listing(ex.query("category"), ex.queryInt("month"), ex.queryInt("year")) }
        // One route answers both the individual's stats and the scoped leaderboard (the same path).
        r.get("api/v1/{scope}/leaderboards") { ex -> scoped(ex) }
        r.get("api/v1/leaderboard/badges") { ex ->
            val category = ex.query("category")
            val list = state.badges.filter { category == null || it.category == category }
            mapOf("status" to "success", "data" to mapOf("badges" to list.map { mapOf("description" to it.description, "images" to null, "title" to it.title) }))
        }
        r.get("api/v1/leaderboard/player_badges") { ex ->
            // The app sends "Expert" or "Individual".
            val profile = when (ex.query("user_type")?.lowercase()) {
                "expert" -> ex.query("user_id")?.let { state.expertProfile(it)?.expert?.id } ?: ex.user?.expert?.id
                else -> ex.query("user_id")?.let { state.individualProfile(it)?.individual?.id } ?: ex.user?.individual?.id
            } ?: fail(422, "user_id is required")
            badgesList(profile, ex.queryInt("year"))
        }
        r.get("api/v1/leaderboard/player_badges/{badgeId}") { ex -> badgeDetails(ex.path("badgeId"), null) }
        r.get("api/v1/individual/leaderboards/player_badges") { ex ->
            badgesList(ex.requireUser().individual?.id ?: fail(403, "Not an individual"), ex.queryInt("year"))
        }
        r.get("api/v1/expert/leaderboards/player_badges") { ex ->
            badgesList(ex.requireUser().expert?.id ?: fail(403, "Not an expert"), ex.queryInt("year"))
        }
        r.get("api/v1/individual/leaderboards/player_badges/{badgeId}") { ex ->
            badgeDetails(ex.path("badgeId"), ex.requireUser().individual?.id)
        }
        r.get("api/v1/expert/leaderboards/player_badges/{badgeId}") { ex ->
            badgeDetails(ex.path("badgeId"), ex.requireUser().expert?.id)
        }
    }

    private fun listing(category: String?, month: Int?, year: Int?): Any {
        val now = Instant.now().atOffset(ZoneOffset.UTC)
        // Experts play in a weight class, individuals in the league of new or existing users.
        val experts = state.experts.filter { category.isNullOrEmpty() || it.expert!!.league == category }
            .sortedByDescending { views.points(it.expert!!) }
        // The seeded scores are this month's: a month asked for without activity has an empty board.
        val thisMonth = (month ?: now.monthValue) == now.monthValue && (year ?: now.year) == now.year
        val boards = if (!thisMonth) emptyList() else if (category == "new" || category == "existing") individualBoards(category) else experts.mapIndexed { i, u ->
            val e = u.expert!!
            mapOf(
                "category" to mapOf("name" to e.league),
                "player" to mapOf("id" to e.id, "first_name" to u.firstName, "last_name" to u.lastName,
                    "url_picture" to u.urlPicture, "score" to views.points(e)),
                "rank" to i + 1, "points" to views.points(e),
                "total_reviews" to e.totalReviews, "total_unique_reviews" to e.totalReviews,
                "total_completed_minnects" to e.consultationCount,
                "total_reviews_points" to e.totalReviews * 5, "total_completed_minnects_points" to e.consultationCount * 10,
                "total_unique_reviews_points" to e.totalReviews * 5,
            )
        }
        return mapOf("status" to "success", "data" to mapOf(
            "start_month" to 1, "current_month" to (month ?: now.monthValue),
            "start_year" to now.year - 1, "current_year" to (year ?: now.year),
            "leaderboards" to boards,
        ))
    }

    private fun individualBoards(league: String): List<Map<String, Any?>> =
        state.users.filter { it.individual?.league == league }.sortedByDescending { views.individualPoints(it.individual!!.id) }
            .mapIndexed { i, u ->
                val p = u.individual!!
                val finished = state.calls.count { it.individualId == p.id && it.status == "finished" }
                mapOf(
                    "category" to mapOf("name" to league),
                    "player" to mapOf("id" to p.id, "first_name" to u.firstName, "last_name" to u.lastName,
                        "url_picture" to u.urlPicture, "score" to views.individualPoints(p.id)),
                    "rank" to i + 1, "points" to views.individualPoints(p.id),
                    "total_reviews" to 0, "total_unique_reviews" to 0, "total_completed_minnects" to finished,
                    "total_reviews_points" to 0, "total_completed_minnects_points" to finished * 20, "total_unique_reviews_points" to 0,
                )
            }

    private fun scoped(ex: Exchange): Any {
        val scope = ex.path("scope")
        val u = ex.requireUser()
        val now = Instant.now().atOffset(ZoneOffset.UTC)
        // The seeded scores are this month's: a month asked for without activity has no rank and no points.
        val asked = (ex.queryInt("month") ?: now.monthValue) to (ex.queryInt("year") ?: now.year)
        val thisMonth = asked == now.monthValue to now.year
        val (profileId, rank, points, name) = when (scope) {
            "expert" -> {
                val e = u.expert ?: fail(403, "Not an expert")
                listOf(e.id, views.expertRank(e), views.points(e), e.league)
            }
            "individual" -> {
                val ind = u.individual ?: fail(403, "Not an individual")
                val ranked = state.users.mapNotNull { it.individual }.filter { it.league == ind.league }.sortedByDescending { views.individualPoints(it.id) }
                listOf(ind.id, ranked.indexOfFirst { it.id == ind.id } + 1, views.individualPoints(ind.id), ind.league)
            }
            else -> fail(404, "Unknown leaderboard scope")
        }.let { if (thisMonth) it else listOf(it[0], null, 0, it[3]) }
        val mine = state.playerBadges.filter { it.profileId == profileId }
        val finished = state.calls.filter { (it.expertId == profileId || it.individualId == profileId) && it.status == "finished" }
        return mapOf("status" to "success", "data" to mapOf(
            "leaderboard" to mapOf(
                "previous_rank" to null, "rank" to rank, "points" to points,
                "category" to mapOf("name" to name),
                "player" to mapOf("score" to points, "url_picture" to u.urlPicture, "first_name" to u.firstName, "last_name" to u.lastName),
                "total_completed_minnects" to finished.size, "total_minnects" to finished.size,
                "total_unique_minnects" to finished.map { it.expertId + it.individualId }.distinct().size, "total_points" to points,
                "total_reviews" to 0, "total_reviews_points" to 0, "total_completed_minnects_points" to 0,
                "total_unique_reviews_points" to 0, "total_unique_reviews" to 0,
            ),
            // The badges row shows the month asked: only the badges won in it.
            "badges_data" to mapOf("years" to years(mine.filter { it.wonAt.atOffset(ZoneOffset.UTC).let { w -> w.monthValue to w.year } == asked }, null) { pb ->
                mapOf("id" to pb.id.toString(), "leaderboard_badge" to mapOf("id" to pb.badge.id, "title" to pb.badge.title,
                    "description" to pb.badge.description, "images" to null),
                    "won_at" to time(pb.wonAt), "created_at" to time(pb.wonAt))
            }),
            "total_badges" to mine.size,
        ))
    }

    private fun years(list: List<PlayerBadge>, year: Int?, item: (PlayerBadge) -> Any): List<Map<String, Any?>> =
        list.groupBy { it.wonAt.atOffset(ZoneOffset.UTC).year }
            .filterKeys { year == null || it == year }
            .toSortedMap(compareByDescending { it })
            .map { (y, inYear) ->
                mapOf("year" to y, "months" to inYear.groupBy { it.wonAt.atOffset(ZoneOffset.UTC).monthValue }
                    .toSortedMap(compareByDescending { it })
                    .map { (m, inMonth) ->
                        mapOf("month" to Month.of(m).getDisplayName(TextStyle.FULL, Locale.US), "badges" to inMonth.map(item))
                    })
            }

    private fun badgesList(profileId: String, year: Int?): Any {
        val mine = state.playerBadges.filter { it.profileId == profileId }.sortedByDescending { it.wonAt }
        return mapOf("status" to "success", "data" to mapOf(
            "years" to years(mine, year) { views.playerBadge(it) },
            "latest_badges" to mine.take(3).map { views.playerBadge(it) },
        ))
    }

    private fun badgeDetails(id: String, ownerProfileId: String?): Any {
        val pb = state.playerBadges.firstOrNull { it.id.toString() == id && (ownerProfileId == null || it.profileId == ownerProfileId) }
            ?: fail(404, "Badge not found")
        val reply = mapOf("status" to "success", "data" to views.playerBadge(pb))
        if (ownerProfileId != null) pb.isNew = false
        return reply
    }
}
