/*
 * Adapts a navigation lambda into a function object that forwards each call to it.
 */
package com.lanlenor.valuetainment.feature.circles.chat

private class ManageSubscriptionAction(private val navigateToManageSubscription: () -> Unit) : () -> Unit {
    override fun invoke() {
        navigateToManageSubscription()
    }
}
