package com.lanlenor.valuetainment.data.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The new account is sent nested under a top-level "user" key.
 */
data class SignUpRequest(
    @SerializedName("user") val user: UserEntityRequest
)
