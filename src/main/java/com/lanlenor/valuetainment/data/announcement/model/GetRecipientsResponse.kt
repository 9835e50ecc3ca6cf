package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of GET api/v1/expert/recipients: a status string plus the total and the individuals under
 * "data".
 */
data class GetRecipientsResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("data")
    val data: RecipientsDataResponse? = null
)
