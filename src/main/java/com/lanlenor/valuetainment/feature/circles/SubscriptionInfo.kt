/*
 * Describes a subscription plan; every field defaults to empty or false, so a bare
 * SubscriptionInfo() is valid.
 */
package com.lanlenor.valuetainment.feature.circles

data class SubscriptionInfo(
    val nextBillingDate: String = "",
    val createdAt: String = "",
    val isYearly: Boolean = false,
    val planName: String = "",
    val price: String = "",
    val stripeProductPriceId: String = ""
)
