/*
 * Holds the parsed reply for one badge's details: a status string plus the single PlayerBadgeModel
 * read from "data".
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.leagues.model.PlayerBadgeModel

data class BadgeDetailsResponse(
    @SerializedName("status")
    val status: String = "error",
    @SerializedName("data")
    val data: PlayerBadgeModel
)
