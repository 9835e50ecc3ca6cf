/*
 * Request body holding one duration string, serialized with kotlinx.serialization.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import kotlinx.serialization.Serializable

@Serializable
data class PinMessageRequest(
    val duration: String
)
