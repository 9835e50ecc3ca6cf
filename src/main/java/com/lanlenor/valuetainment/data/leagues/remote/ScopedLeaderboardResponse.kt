/*
 * Gson wrapper that pairs the response status text with an optional scoped data payload.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class ScopedLeaderboardResponse(
    @SerializedName("status")
    val status: String = "error",
    @SerializedName("data")
    val data: ScopedDataModel?,
)
