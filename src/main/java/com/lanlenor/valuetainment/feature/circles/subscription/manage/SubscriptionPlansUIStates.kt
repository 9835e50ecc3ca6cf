/*
 * Sealed set of plan-list states: loading, a list of circle subscriptions that may be empty, or an
 * error string.
 */
package com.lanlenor.valuetainment.feature.circles.subscription.manage

import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData

sealed class SubscriptionPlansUIStates {

    data object Loading : SubscriptionPlansUIStates()

    data class Success(
        val data: List<CircleSubscriptionData>
    ) : SubscriptionPlansUIStates()

    data class Error(val error: String) : SubscriptionPlansUIStates()
}
