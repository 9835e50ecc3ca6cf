/*
 * Serializable pin result whose errors decode to an empty list when absent.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import kotlinx.serialization.Serializable

@Serializable
data class CirclesPinMessageResponse(
    val data: PinMessageResponseData,
    val errors: List<String> = listOf()
)
