/*
 * Carries a room name and token that Gson parses from JSON, and is parcelable so it can be passed
 * between components.
 */
package com.lanlenor.valuetainment.data.twilio.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccessTokenResponse(
    @SerializedName("room_name")
    val room_name: String,
    @SerializedName("token_jwt")
    val accessToken: String
):Parcelable
