/*
 * Inner "data" block of the tutorial reply; its badges list may be null.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class BadgeTutorialResponseData(
    @SerializedName("badges")
    val badges: List<TutorialBadges>?
)
