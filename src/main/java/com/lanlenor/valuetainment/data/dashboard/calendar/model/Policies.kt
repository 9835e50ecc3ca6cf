/*
 * Groups four optional PolicyItem entries parsed from JSON for cancellation, rescheduling,
 * suggesting a new time and scheduling. Any entry may be null.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class Policies(
    @SerializedName("cancellation_policy")
    val cancellationPolicy: PolicyItem?,
    @SerializedName("rescheduling_policy")
    val reschedulingPolicy: PolicyItem?,
    @SerializedName("suggest_new_time_policy")
    val suggestNewTimePolicy: PolicyItem?,
    @SerializedName("scheduling_policy")
    val schedulingPolicy: PolicyItem?
)
