/*
 * Holds a cancellation flag and optional past-due and billing date strings.
 */
package com.lanlenor.valuetainment.feature.circles.chat

sealed class SubscriptionExpirationDate {
    data class Data(
        val isCancelled: Boolean,
        val pastDueDate: String? = null,
        val billingDate: String? = null
    ) : SubscriptionExpirationDate()
}
