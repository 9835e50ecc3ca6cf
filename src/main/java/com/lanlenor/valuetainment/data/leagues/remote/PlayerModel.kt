/*
 * Gson-mapped player with a nullable id, names and picture URL. The JSON "score" key fills
 * totalScore.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class PlayerModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("url_picture")
    val urlPicture: String?,
    @SerializedName("score")
    val totalScore: Int? = 0
)
