/*
 * Declares Retrofit suspend endpoints for individual stats, badge lists and details, badge
 * tutorials, leaderboard listings and scoped leaderboards. Each returns a Response wrapper, so
 * callers check the HTTP status and a possibly null body themselves. Paths begin with a slash, so
 * they resolve from the host root of the base URL.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import java.math.BigInteger

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ServiceLeagues {

    /**
     * Returns the individual stats of the user
     */
    @GET("/api/v1/individual/leaderboards")
    suspend fun getIndividualStats(): Response<StatsResponse>


    /**
     * A null year is left out of the query, so no year filter is sent.
     */
    @GET("/api/v1/individual/leaderboards/player_badges")
    @Headers(
        "Content-Type: application/json"
    )
    suspend fun getIndividualBadgesList(
        @Query(value = "year")
        year: Int?
    ): Response<BadgesListResponse>

    /**
     * Retrofit rejects a null badgeId when the call is made, since path values can't be null.
     */
    @GET("/api/v1/individual/leaderboards/player_badges/{badgeId}")
    @Headers(
        "Content-Type: application/json"
    )
    suspend fun getIndividualBadgeDetails(
        @Path(value = "badgeId")
        badgeId: BigInteger?
    ): Response<BadgeDetailsResponse>

    @GET("/api/v1/expert/leaderboards/player_badges")
    @Headers(
        "Content-Type: application/json"
    )
    suspend fun getExpertBadgesList(
        @Query(value = "year")
        year: Int?
    ): Response<BadgesListResponse>

    @GET("/api/v1/expert/leaderboards/player_badges/{badgeId}")
    @Headers(
        "Content-Type: application/json"
    )
    suspend fun getExpertBadgeDetails(
        @Path(value = "badgeId")
        badgeId: BigInteger?
    ): Response<BadgeDetailsResponse>

    /**
     * Each null argument is omitted from the query string.
     */
    @GET("/api/v1/leaderboard/player_badges")
    @Headers(
        "Content-Type: application/json"
    )
    suspend fun getBadgesList(
        @Query(value = "year")
        year: Int?,
        @Query(value = "user_type")
        userType: String?,
        @Query(value = "user_id")
        userId: String?,
    ): Response<BadgesListResponse>

    @GET("/api/v1/leaderboard/player_badges/{badgeId}")
    @Headers(
        "Content-Type: application/json"
    )
    suspend fun getBadgeDetails(
        @Path(value = "badgeId")
        badgeId: BigInteger?,
        @Query(value = "user_type")
        userType: String?,
    ): Response<BadgeDetailsResponse>

    /**
     * A null category sends the request with no category filter.
     */
    @GET("/api/v1/leaderboard/badges")
    suspend fun getBadgesTutorial(
        @Query(value = "category")
        category: String?,
    ): Response<BadgeTutorialResponse>

    /**
     * Any null among category, month and year is omitted from the query.
     */
    @GET("/api/v1/leaderboards")
    suspend fun getLeaderboardListing(
        @Query(value = "category") category: String?,
        @Query(value = "month") month: Int?,
        @Query(value = "year") year: Int?
    ): Response<LeaderboardResponse>

    /**
     * scope is URL-encoded into a single path segment, while month and year are non-null and
     * always sent.
     */
    @GET("/api/v1/{scope}/leaderboards")
    suspend fun getScopedLeaderboard(
        @Path(value = "scope")
        scope: String?,
        @Query(value = "month")
        month: Int,
        @Query(value = "year")
        year: Int
    ): Response<ScopedLeaderboardResponse>
}
