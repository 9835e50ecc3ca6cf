/*
 * Holds a user data reply with its status and user info, Parcelable so it can be passed between
 * Android components.
 */
package com.lanlenor.valuetainment.data.profile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDataResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: DataUserInfo
) : Parcelable
