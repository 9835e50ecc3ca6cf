package com.lanlenor.valuetainment.data.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The email is sent nested under a top-level "user" key.
 */
data class ResetPasswordRequest(
    @SerializedName("user") val user: ResetPasswordEntity
)
