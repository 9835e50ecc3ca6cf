/*
 * Holds the user parsed from the "user" key; @Parcelize makes it Parcelable so it can go into
 * Android Bundles.
 */
package com.lanlenor.valuetainment.data.profile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataUser(
    @SerializedName("user") val user: UserEntity,
) : Parcelable
