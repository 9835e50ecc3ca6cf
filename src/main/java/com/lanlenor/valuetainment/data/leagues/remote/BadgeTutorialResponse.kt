/*
 * Parsed badge tutorial reply: a status string and a nullable "data" block holding the tutorial
 * badges.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class BadgeTutorialResponse(
    @SerializedName("status")
    val status: String = "error",
    @SerializedName("data")
    val data: BadgeTutorialResponseData?
)
