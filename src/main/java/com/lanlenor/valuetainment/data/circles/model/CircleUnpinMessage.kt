/*
 * Serializable payload to unpin one message in a circle; action holds the UNPIN_MESSAGE event's
 * string value.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class CircleUnpinMessage(
    val action: String = WSSendActionEvents.UNPIN_MESSAGE.value,
    val circleId: String,
    val messageId: String
)
