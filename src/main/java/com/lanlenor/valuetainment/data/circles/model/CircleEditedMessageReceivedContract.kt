/*
 * Describes a received message edit, serialized with kotlinx.serialization; action defaults to the
 * EDITED_MESSAGE value and mentions to null.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class CircleEditedMessageReceivedContract(
    val action: String = WSReceiveActionEvents.EDITED_MESSAGE.value,
    val messageId: String,
    val timestamp: String,
    val content: String,
    val mentions: List<CircleMentions>? = null
)
