/*
 * Wraps a single call status string, which Gson reads from the call_status JSON key; the class is
 * parcelable.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CallStatusEntity(
    @SerializedName("call_status")
    val call_status: String
) : Parcelable
