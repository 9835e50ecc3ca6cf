/*
 * Gson response wrapper that pairs a status string with the stats payload under "data".
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class StatsResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: StatsResponseData,
)
