/*
 * Maps the circle_subscriptions JSON array onto a nullable list of subscriptions.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class BatchSubscriptionData(
    @SerializedName("circle_subscriptions")
    val batchCircle: List<BatchSubscription>?
)
