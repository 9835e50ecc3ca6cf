/*
 * Outer response envelope pairing a status string with the plan info payload; either may be null.
 */
package com.lanlenor.valuetainment.data.circles.create_your_own_circle.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPlanInfoResponse(
    val status: String?,
    val data: SubsciptionPlanInfo?
)
