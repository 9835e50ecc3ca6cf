/*
 * Describes an individual that Gson parses from JSON and that is parcelable, mapping snake_case
 * JSON keys to camelCase properties; the picture, user id and blocked flag are nullable.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CallIndividualEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("url_picture")
    val urlPicture: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("is_blocked")
    val isBlocked: Boolean?
) : Parcelable

/**
 * Joins first and last name with one space and does no trimming.
 */
fun CallIndividualEntity.fullName(): String {
    return "$firstName $lastName"
}
