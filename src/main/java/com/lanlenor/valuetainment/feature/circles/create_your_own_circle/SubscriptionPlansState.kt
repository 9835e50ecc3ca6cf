/*
 * Holds the subscription plans request state, defaulting to not loading, no plans and a null
 * error.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import com.lanlenor.valuetainment.data.circles.model.SubscriptionPlan

data class SubscriptionPlansState(
    val isLoading: Boolean = false,
    val plans: List<SubscriptionPlan> = emptyList(),
    val error: String? = null
)
