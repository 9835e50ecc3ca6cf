/*
 * Gson model wrapping the experts list of an autocomplete result.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import com.google.gson.annotations.SerializedName

data class AutoCompleteData(
    @SerializedName("experts") val experts: List<Expert>
)
