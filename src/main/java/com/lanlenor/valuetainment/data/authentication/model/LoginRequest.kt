/*
 * Parcelable login body that wraps a UserLoginEntity under the JSON key "user".
 */
package com.lanlenor.valuetainment.data.authentication.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data
class LoginRequest(
    @SerializedName("user") val user: UserLoginEntity
) : Parcelable
