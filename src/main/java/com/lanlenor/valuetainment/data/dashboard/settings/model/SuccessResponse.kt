/*
 * Holds a reply whose only field Gson reads is the JSON status string.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuccessResponse(
    @SerializedName("status")
    val status: String
) : Parcelable
