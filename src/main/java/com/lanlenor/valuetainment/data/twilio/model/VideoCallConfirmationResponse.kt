/*
 * Carries a status string and an ExpertCallWrapper, read from the JSON keys status and data, and
 * is Parcelable.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoCallConfirmationResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: ExpertCallWrapper
) : Parcelable
