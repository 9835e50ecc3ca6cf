/*
 * Gson and Parcelable model of a scheduled-calls reply: status, integer result, a has_more flag
 * and the call data.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so DataScheduledCalls must also be parcelable.
 */
@Parcelize
data class ScheduledCallsResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("result")
    val result: Int,
    @SerializedName("has_more")
    val hasMore: Boolean,
    @SerializedName("data")
    val data: DataScheduledCalls
) : Parcelable
