package com.lanlenor.valuetainment.data.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The new account as the sign-up form fills it; role is a UserType.type.
 */
data class UserEntityRequest(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String,
    @SerializedName("terms_accepted") val termsAccepted: Boolean,
    @SerializedName("role") val role: String,
)
