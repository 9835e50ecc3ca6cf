package com.lanlenor.valuetainment.data.dashboard.experts.model

import com.google.gson.annotations.SerializedName

/**
 * One page of experts (search results or similar experts): the status, and under data the total
 * count, whether more pages follow and the experts of this page.
 */
data class ExpertsResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("data") val data: DataExpert?
)
