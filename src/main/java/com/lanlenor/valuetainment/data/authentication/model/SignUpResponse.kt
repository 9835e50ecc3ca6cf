package com.lanlenor.valuetainment.data.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of sign-in, sign-up and profile calls: {"status": ..., "data": {"user": {...}}}.
 * authToken is not in the body; it comes from the Authorization header where the data source
 * reads it, and stays null when the body is parsed directly.
 */
data class SignUpResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("data") val data: Data? = null,
    val authToken: String? = null,
)
