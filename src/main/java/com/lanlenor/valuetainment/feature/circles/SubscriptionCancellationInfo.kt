/*
 * Holds whether a subscription is cancelled, plus optional past-due and billing dates as strings.
 */
package com.lanlenor.valuetainment.feature.circles

data class SubscriptionCancellationInfo(
    val isCancelled: Boolean,
    val pastDueDate: String?,
    val billingDate: String?
)
