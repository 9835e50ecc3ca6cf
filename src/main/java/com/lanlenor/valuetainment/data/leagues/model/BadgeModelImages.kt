/*
 * Holds one optional image URL for each screen that shows a badge: the gallery, the celebration,
 * the details and the explanations.
 */
package com.lanlenor.valuetainment.data.leagues.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so each screen must handle a missing URL for its own image.
 */
@Parcelize
data class BadgeModelImages(
    @SerializedName("gallery_screen")
    val galleryImageUrl: String? = null,
    @SerializedName("celebration_screen")
    val celebrationImageUrl: String? = null,
    @SerializedName("badge_details_screen")
    val detailsImageUrl: String? = null,
    @SerializedName("badge_explanations_screen")
    val explanationImageUrl: String? = null
) : Parcelable
