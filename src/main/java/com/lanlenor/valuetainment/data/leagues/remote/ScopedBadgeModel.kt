/*
 * Gson-mapped badge award linking an id and a leaderboard badge to its win and creation times,
 * both kept as unparsed nullable strings.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class ScopedBadgeModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("leaderboard_badge")
    val leaderboardBadge: LeaderboardBadgeModel?,
    @SerializedName("won_at")
    val wonAt: String?,
    @SerializedName("created_at")
    val createdAt: String?,
)
