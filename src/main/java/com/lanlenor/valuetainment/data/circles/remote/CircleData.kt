/*
 * Pairs a circle with its subscription plans, mapping the snake_case JSON key to camelCase.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class CircleData(
    @SerializedName("circle")
    val circle: CircleDetail?,
    @SerializedName("subscription_plans")
    val subscriptionPlans: List<SubscriptionPlanData>?,
)
