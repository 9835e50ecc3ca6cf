/*
 * Holds the reply to a profile picture upload: a status string that may be null, and the updated
 * user data.
 */
package com.lanlenor.valuetainment.data.profile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfilePictureResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("data") val data: DataUser
) : Parcelable
