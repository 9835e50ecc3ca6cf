/*
 * Parcelable payload that pairs a required user with an optional list of integer category ids.
 */
package com.lanlenor.valuetainment.data.authentication.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(
    @SerializedName("user") val user: UserEntity,
    @SerializedName("categories") val categories: List<Int>? = null
) : Parcelable
