/*
 * Four cases of subscription status: active, canceled and expired, canceled pending next billing,
 * or idle.
 */
package com.lanlenor.valuetainment.feature.circles.chat.states

sealed class SubscriptionState {
    data object Subscribed : SubscriptionState()
    /**
     * The missed-message count is a var, so it can change in place without copying.
     */
    data class CanceledExpired(
        val expirationLabel: String,
        var numberOfMissedMessages: Int = 0
    ) : SubscriptionState()
    data class CanceledPending(val nextBillingLabel: String) : SubscriptionState()
    data object Idle : SubscriptionState()
}
