/*
 * Serializable payload for a newly received circle message, with its ids, timestamp, type,
 * optional content and reply, attachment and mention details.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

/**
 * The action field defaults to the NEW_MESSAGE value, and the optional lists and parent id default
 * to null when omitted.
 */
@Serializable
data class CircleNewMessageReceivedContract(
    val action: String = WSReceiveActionEvents.NEW_MESSAGE.value,
    val messageId: String,
    val timestamp: String,
    val type: CircleMessageTypes,
    val content: String?,
    val circleId: String,
    val userId: String,
    val roles: List<String>? = null,
    val parentMessageId: String? = null,
    val attachments: List<String>? = null,
    val mentions: List<CircleMentions>? = null,
)
