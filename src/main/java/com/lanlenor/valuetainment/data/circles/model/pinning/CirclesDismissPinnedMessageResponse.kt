/*
 * Serializable reply to dismissing a pinned message; an absent errors field decodes as an empty
 * list.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import kotlinx.serialization.Serializable

@Serializable
data class CirclesDismissPinnedMessageResponse (
    val data: DismissPinnedMessageResponseData,
    val errors: List<String> = emptyList()
)
