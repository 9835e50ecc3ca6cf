/*
 * Gson request body that puts a CancellationCall under the expert_call key.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class CancellationRequest(
    @SerializedName("expert_call")
    val expertCall: CancellationCall?
)
