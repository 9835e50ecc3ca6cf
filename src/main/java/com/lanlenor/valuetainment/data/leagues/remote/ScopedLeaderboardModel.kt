/*
 * Gson model for one entry of a scoped leaderboard. It combines current and previous rank, a
 * points total, the category and player, and activity counts for completed minnects, reviews and
 * unique reviews, each paired with the points it earned.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle values that are absent from the JSON.
 */
data class ScopedLeaderboardModel(
    @SerializedName("previous_rank")
    val previousRank: Int?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("points")
    val point: Int? = 0,
    @SerializedName("category")
    val scopedCategory: ScopedCategoryModel?,
    @SerializedName("player")
    val scopedPlayer: ScopedPlayerModel?,
    @SerializedName("total_completed_minnects")
    val totalCompletedMinnects: Int?,
    @SerializedName("total_reviews")
    val totalReviews: Int?,
    @SerializedName("total_reviews_points")
    val totalReviewsPoints: Int?,
    @SerializedName("total_completed_minnects_points")
    val totalCompletedMinnectsPoints: Int?,
    @SerializedName("total_unique_reviews_points")
    val totalUniqueReviewsPoints: Int?,
    @SerializedName("total_unique_reviews")
    val totalUniqueReviews: Int?,
)
