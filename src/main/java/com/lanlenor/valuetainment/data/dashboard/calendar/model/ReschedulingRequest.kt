/*
 * Gson request body that holds a RescheduleCall under the JSON key expert_call.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class ReschedulingRequest(
    @SerializedName("expert_call")
    val expertCall: RescheduleCall?
)
