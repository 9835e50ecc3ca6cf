/*
 * Gson request body that nests an ExpertCall under the expert_call key.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("expert_call")
    val expertCall: ExpertCall?
)
