/*
 * Serializable payload naming a circle message and a duration string, with action defaulting to
 * the PIN_MESSAGE value.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class CirclePinMessage(
    val action: String = WSSendActionEvents.PIN_MESSAGE.value,
    val circleId: String,
    val messageId: String,
    val duration: String
)
