/*
 * The email for a password reset, which ResetPasswordRequest nests under "user".
 */
package com.lanlenor.valuetainment.data.authentication.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordEntity(
    @SerializedName("email") val email: String
)
