/*
 * Gson-mapped badge description pairing nullable images with a nullable title.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class LeaderboardBadgeModel(
    @SerializedName("images")
    val images: ImagesModel?,

    @SerializedName("title")
    val title: String?,
)
