/*
 * Gson-mapped leaderboard row joining a category and player with a rank and activity counts, each
 * count paired with a points total.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class LeaderboardModel(
    @SerializedName("category")
    val category: CategoryModel?,
    @SerializedName("player")
    val player: PlayerModel?,
    @SerializedName("rank")
    val rank: Int? = 0,
    @SerializedName("total_reviews")
    val totalReviews: Int? = 0,
    @SerializedName("points")
    val point: Int? = 0,
    @SerializedName("total_unique_reviews")
    val totalUniqueReviews: Int? = 0,
    @SerializedName("total_completed_minnects")
    val totalCompletedMinnects: Int? = 0,
    @SerializedName("total_reviews_points")
    val totalReviewsPoints: Int?,
    @SerializedName("total_completed_minnects_points")
    val totalCompletedMinnectsPoints: Int?,
    @SerializedName("total_unique_reviews_points")
    val totalUniqueReviewsPoints: Int?,
)
