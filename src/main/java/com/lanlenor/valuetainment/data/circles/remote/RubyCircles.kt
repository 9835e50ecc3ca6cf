/*
 * Gson model for one entry of the RubyData circles list, pairing its ids and deeplink with its
 * subscription plans.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class RubyCircles(
    @SerializedName("id")
    val id: String,
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("deeplink")
    val deeplink: String,
    @SerializedName("subscription_plans")
    val subscriptionPlans: List<RubySubscriptionPlans>
)
