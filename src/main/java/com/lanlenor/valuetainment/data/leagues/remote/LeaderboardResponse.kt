/*
 * Gson-mapped response envelope; status defaults to "error" when constructed without one.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class LeaderboardResponse(
    @SerializedName("status")
    val status: String = "error",
    @SerializedName("data")
    val data: DataModel?
)
