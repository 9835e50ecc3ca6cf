/*
 * Holds a parsed availability reply, which Gson fills from the JSON status and data keys.
 */
package com.lanlenor.valuetainment.data.dashboard.settings.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpertAvailabilityResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: DataExpertAvailability
) : Parcelable
