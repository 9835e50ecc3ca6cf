/*
 * Gson model for an autocomplete reply: a status string plus its expert data.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import com.google.gson.annotations.SerializedName

data class AutoCompleteResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: AutoCompleteData
)
