/*
 * Gson model of a suggested new start time and its reason, both optional strings.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class SuggestCall(
    @SerializedName("new_suggested_start_time")
    val newSuggestedStartTime: String?,
    @SerializedName("reason")
    val reason: String?,
)
