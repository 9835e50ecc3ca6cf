/*
 * Serializable unpin result whose errors decode to an empty list when absent.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import kotlinx.serialization.Serializable

@Serializable
class CirclesUnpinMessageResponse(
    val data: DismissPinnedMessageResponseData,
    val errors: List<String> = listOf()
)
