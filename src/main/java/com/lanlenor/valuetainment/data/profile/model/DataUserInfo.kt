/*
 * Same shape as DataUser: a Parcelable wrapper around the user parsed from the "user" key.
 */
package com.lanlenor.valuetainment.data.profile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataUserInfo(
    @SerializedName("user") val user: UserEntity
): Parcelable
