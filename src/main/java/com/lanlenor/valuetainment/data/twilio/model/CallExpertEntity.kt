/*
 * Describes an expert that Gson parses from JSON and that is parcelable; only the picture URL and
 * rating are nullable.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CallExpertEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("first_name")
    val first_name: String,
    @SerializedName("last_name")
    val last_name: String,
    @SerializedName("url_picture")
    val url_picture: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("rating")
    val rating: Double?
) : Parcelable

/**
 * Joins the names with a single space, so "Ann" and "Lee" give "Ann Lee"; neither part is trimmed.
 */
fun CallExpertEntity.fullName(): String {
    return "$first_name $last_name"
}
