/*
 * Leaderboard payload: the start and current month and year as nullable Ints, plus the
 * leaderboards list, each field mapped from a snake_case JSON key.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class DataModel(
    @SerializedName("start_month")
    val startMonth: Int? = 0,
    @SerializedName("current_month")
    val currentMonth: Int? = 0,
    @SerializedName("start_year")
    val startYear: Int? = 0,
    @SerializedName("current_year")
    val currentYear: Int? = 0,
    @SerializedName("leaderboards")
    val leaderboards: List<LeaderboardModel> = emptyList()
)
