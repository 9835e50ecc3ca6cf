/*
 * Parsed badge list reply: a status string and the "data" block that groups badges by date.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class BadgesListResponse(
    @SerializedName("status")
    val status: String = "error",
    @SerializedName("data")
    val data: BadgesListResponseData
)
