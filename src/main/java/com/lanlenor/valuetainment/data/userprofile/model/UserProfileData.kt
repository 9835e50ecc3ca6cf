/*
 * Wraps one user profile, read by Gson from the JSON key "individual", and makes it Parcelable.
 */
package com.lanlenor.valuetainment.data.userprofile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserProfileData(
    @SerializedName("individual")
    val user: UserProfileModel,
) : Parcelable
