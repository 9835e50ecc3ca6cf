/*
 * Carries the message text from a subscription renewal reply, which may be null.
 */
package com.lanlenor.valuetainment.data.circles.model

data class SubscriptionRenewalResponse(
    val message: String?
)
