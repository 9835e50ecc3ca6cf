/*
 * Gson-mapped reply with a required success flag and a message that may be null.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class CancellationResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?
)
