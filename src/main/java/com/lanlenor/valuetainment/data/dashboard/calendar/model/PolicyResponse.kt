/*
 * Gson envelope pairing a nullable Policies payload with a status string.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class PolicyResponse(
    @SerializedName("policies") val policies: Policies?,
    @SerializedName("status") val status: String?
)
