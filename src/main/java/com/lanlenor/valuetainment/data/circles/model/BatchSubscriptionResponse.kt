/*
 * Top-level Gson envelope holding a status string and the subscription payload, both nullable.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class BatchSubscriptionResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("data")
    val data: BatchSubscriptionData?
)
