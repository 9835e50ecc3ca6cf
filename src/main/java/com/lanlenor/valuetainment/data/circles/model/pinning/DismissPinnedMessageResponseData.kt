/*
 * Serializable wrapper holding one required message string, decoded through kotlinx.serialization.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import kotlinx.serialization.Serializable

@Serializable
data class DismissPinnedMessageResponseData(
    val message: String,
)
