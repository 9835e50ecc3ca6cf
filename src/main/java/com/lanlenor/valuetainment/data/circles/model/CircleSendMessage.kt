/*
 * Holds a message sent to a circle, with action defaulting to the SEND_MESSAGE event value.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

/**
 * Only type and circleId have no defaults, so callers must always supply both.
 */
@Serializable
data class CircleSendMessage(
    val action: String = WSSendActionEvents.SEND_MESSAGE.value,
    val type: CircleMessageTypes,
    val content: String? = null,
    val circleId: String,
    val parentMessageId: String? = null,
    val attributes: Attributes<String>? = null
)
