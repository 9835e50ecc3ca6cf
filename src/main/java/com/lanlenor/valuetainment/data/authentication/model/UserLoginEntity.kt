package com.lanlenor.valuetainment.data.authentication.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Sign-in credentials. The second step of two-factor sign-in sends them again together with the
 * code from the phone or a recovery code; both stay null (and out of the JSON) otherwise.
 */
@Parcelize
data class UserLoginEntity(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("role") val role: String,
    @SerializedName("two_factor_code") val authToFactorCode: String? = null,
    @SerializedName("recovery_code") val recoveryCode: String? = null,
) : Parcelable
