/*
 * Image references for a badge; only the nullable entry for the badge details screen is read.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class ImagesModel(
    @SerializedName("badge_details_screen")
    val badgeDetailsScreen: String?,
)
