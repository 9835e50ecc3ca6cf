/*
 * Wraps a Gson-parsed reply in a status string and a data payload, and is Parcelable so it can be
 * passed in an Android Parcel.
 */
package com.lanlenor.valuetainment.data.dashboard.home.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionHistoryResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: DataTransactionHistory
) : Parcelable
