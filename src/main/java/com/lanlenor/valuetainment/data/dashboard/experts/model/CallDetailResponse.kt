/*
 * Gson model for a single call lookup, holding the status string and the call entry, which is
 * declared nullable.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity

data class CallDetailResponse(
    @SerializedName("status") val status: String,
    @SerializedName("expert_call") val expert_call: ScheduledCallsEntity?
)
