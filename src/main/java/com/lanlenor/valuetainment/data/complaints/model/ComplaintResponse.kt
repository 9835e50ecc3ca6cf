/*
 * Parcelable Gson model for a complaint reply: a status string plus a DataComplaint payload under
 * "data".
 */
package com.lanlenor.valuetainment.data.complaints.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplaintResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: DataComplaint
) : Parcelable
