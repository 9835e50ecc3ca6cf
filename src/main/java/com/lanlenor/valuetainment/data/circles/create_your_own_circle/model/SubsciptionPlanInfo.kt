/*
 * Carries the subscription plan list, possibly null, decoded from a serialized payload; the
 * snake_case property name is the serialized key.
 */
package com.lanlenor.valuetainment.data.circles.create_your_own_circle.model

import com.lanlenor.valuetainment.data.circles.model.SubscriptionPlan
import kotlinx.serialization.Serializable

@Serializable
data class SubsciptionPlanInfo(
    val subscription_plans: List<SubscriptionPlan>?
)
