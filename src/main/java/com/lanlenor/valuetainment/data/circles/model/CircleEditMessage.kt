/*
 * Serializable payload for editing an existing circle message, carrying its new content,
 * attachments and mentions.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

/**
 * kotlinx omits properties left at their defaults, including action, unless the Json instance
 * enables encodeDefaults.
 */
@Serializable
data class CircleEditMessage(
    val action: String = WSSendActionEvents.EDIT_MESSAGE.value,
    val messageId: String,
    val content: String?,
    val circleId: String,
    val attachments: List<String>? = null,
    val mentions: List<CircleMentions>? = null
)
