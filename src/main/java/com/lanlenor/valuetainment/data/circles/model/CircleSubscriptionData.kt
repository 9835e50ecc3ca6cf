/*
 * Serializable record of a circle subscription price whose fields may all be null; currency falls
 * back to "usd" when omitted.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class CircleSubscriptionData(
    val id: String?,
    val stripeProductPriceId: String?,
    val interval: String?,
    val price: Int?,
    val currency: String? = "usd"
)
