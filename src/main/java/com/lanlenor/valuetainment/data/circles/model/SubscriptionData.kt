/*
 * Holds the data block of a subscription reply: a Subscription plus the next billing date, kept as
 * a raw string.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields are nullable, so callers must handle an absent subscription or billing date.
 */
@Serializable
data class SubscriptionData(
    @SerializedName("subscription") val subscription: Subscription?,
    @SerializedName("next_billing_date") val nextBillingDate: String?
)
