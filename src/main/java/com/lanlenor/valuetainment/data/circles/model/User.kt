/*
 * Models a user profile that Gson reads from snake_case JSON keys, with every field nullable so
 * that missing keys decode as null.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a User can be put into an Intent or Bundle; every
 * field is a string or boolean.
 */
@Parcelize
data class User(
    @SerializedName("id") val id: String?,
    @SerializedName("chat_service_id") val chatServiceId: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("url_picture") val urlPicture: String?,
    @SerializedName("byline") val byLine: String?,
    @SerializedName("status") val status: Boolean?,
    @SerializedName("is_expert") val isExpert: Boolean?,
    @SerializedName("expert_id") val expertId: String?,
    @SerializedName("individual_id") val individualId: String?,
    @SerializedName("is_verified") val isVerified: Boolean?
) : Parcelable
