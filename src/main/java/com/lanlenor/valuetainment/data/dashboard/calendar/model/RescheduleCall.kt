/*
 * Gson model pairing a requested new start time with a rescheduling reason, both nullable strings.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class RescheduleCall (
    @SerializedName("new_requested_start_time") val newRequestedStartTime: String?,
    @SerializedName("rescheduling_reason") val reschedulingReason: String?
)
