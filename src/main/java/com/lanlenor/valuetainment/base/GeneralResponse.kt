/*
 * A minimal Gson response with a status and an optional message.
 */
package com.lanlenor.valuetainment.base

import com.google.gson.annotations.SerializedName

data class GeneralResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String?,
)
