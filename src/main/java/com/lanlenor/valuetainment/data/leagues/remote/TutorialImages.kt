/*
 * Holds the optional image string for the badge details screen.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class TutorialImages(
    @SerializedName("badge_details_screen")
    val badgeDetailsScreen:String?
)
