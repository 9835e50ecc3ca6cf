/*
 * Serializable payload that reacts to one circle message with a code; the action defaults to the
 * react-message event value.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class CircleMessageReaction(
    val action: String = WSSendActionEvents.REACT_MESSAGE.value,
    val circleId: String,
    val messageId: String,
    val code: String,
)
