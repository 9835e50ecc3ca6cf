/*
 * Parcelable badge read from JSON, carrying its per-screen images, its category and an optional
 * flag for showing the title.
 */
package com.lanlenor.valuetainment.data.leagues.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

/**
 * Parcelize builds the parcel code from these properties, including the nested image and category
 * objects, which are Parcelable too.
 */
@Parcelize
data class BadgeModel(
    @SerializedName("id") val id: BigInteger,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("images") val images: BadgeModelImages? = null,
    @SerializedName("category") val badgeCategory: BadgeCategoryModel? = null,
    @SerializedName("show_title") val showTitle: Boolean? = null,
) : Parcelable
