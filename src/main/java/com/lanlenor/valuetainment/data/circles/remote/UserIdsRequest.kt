/*
 * Carries a nullable list of ids under the "ids" key for getUserInformation; Parcelize also lets
 * it travel inside a Bundle or Intent.
 */
package com.lanlenor.valuetainment.data.circles.remote

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserIdsRequest(
    @SerializedName("ids") val ids: List<String>?,
): Parcelable
