/*
 * Badge tutorial entry; description and images are nullable, so either may be missing.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class TutorialBadges(
    @SerializedName("description")
    val description: String?,
    @SerializedName("images")
    val images: TutorialImages?
)
