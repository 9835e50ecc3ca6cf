/*
 * Wraps a SubscriptionModel under the "subscription" key; subscribeToCircle and renewSubscription
 * both take this body.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class SubscriptionRequestBody(
    @SerializedName("subscription") val subscription: SubscriptionModel,
)
