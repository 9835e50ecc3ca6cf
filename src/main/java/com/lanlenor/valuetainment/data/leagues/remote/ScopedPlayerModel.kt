/*
 * Gson model for a leaderboard player with a score, a picture link and the two name parts.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class ScopedPlayerModel(
    @SerializedName("score")
    val score: Int? = 0,
    @SerializedName("url_picture")
    val urlPicture: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?
) {
    /**
     * The parts are joined with one space, and a null part prints as the text "null", as in "Ann
     * null".
     */
    val fullName: String get() = "$firstName $lastName"
}
