/*
 * Gson model for a scoped leaderboard payload: one leaderboard entry, its badge data and a total
 * badge count.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class ScopedDataModel(
    @SerializedName("leaderboard")
    val scopedLeaderboard: ScopedLeaderboardModel?,
    @SerializedName("badges_data")
    val badgesData: ScopedBadgesDataModel?,
    @SerializedName("total_badges")
    val totaleBadgeCount: Int,
)
