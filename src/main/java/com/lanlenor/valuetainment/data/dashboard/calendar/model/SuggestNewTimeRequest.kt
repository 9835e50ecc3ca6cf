/*
 * Gson request body that holds a SuggestCall under the JSON key expert_call.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class SuggestNewTimeRequest(
    @SerializedName("expert_call")
    val expertCall: SuggestCall?
)
