/*
 * Response payload holding one duration string, decoded with kotlinx.serialization.
 */
package com.lanlenor.valuetainment.data.circles.model.pinning

import kotlinx.serialization.Serializable

@Serializable
data class PinMessageResponseData(
    val duration: String
)
