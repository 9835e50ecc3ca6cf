/*
 * Serializable payload naming a circle and its lastMessageId, with action defaulting to the
 * READ_MESSAGES value.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class CircleReadMessage(
    val action: String = WSSendActionEvents.READ_MESSAGES.value,
    val lastMessageId: String,
    val circleId: String
)
