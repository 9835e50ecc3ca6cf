/*
 * One month inside a year of the badge list, pairing the month value (kept as a string) with its
 * badges.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.leagues.model.PlayerBadgeModel

data class BadgesListResponseDataMonth(
    @SerializedName("month")
    val month: String,
    @SerializedName("badges")
    val badges: List<PlayerBadgeModel>
)
