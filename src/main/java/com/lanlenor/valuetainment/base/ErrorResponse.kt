/*
 * Maps an error response's status, data, message and code from their JSON names through Gson. It
 * is Parcelable, so it can travel in a Bundle.
 */
package com.lanlenor.valuetainment.base

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: DataError,
    @SerializedName("message")
    val message: String,
    @SerializedName("code")
    val code: String
) : Parcelable
