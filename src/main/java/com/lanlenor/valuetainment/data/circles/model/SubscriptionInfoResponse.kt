/*
 * The top-level envelope of a subscription info reply: a status string wrapping a nested
 * SubscriptionData block.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields are nullable, so a missing status or data needs handling.
 */
@Serializable
data class SubscriptionInfoResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("data") val data: SubscriptionData?
)
