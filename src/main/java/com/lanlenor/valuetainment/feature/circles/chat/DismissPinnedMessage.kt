package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Dismisses the pinned message with the given id.
 */
fun dismissPinnedMessage(
    pinnedMessages: List<MessageItemState>,
    onDismissPinnedMessage: ((MessageItemState) -> Unit)?
): (String) -> Unit = { messageId ->
    println("User clicked to dismiss/unpin message: $messageId")

    // Find the message in the pinned messages list
    val messageToUnpin = pinnedMessages.find { it.id == messageId }
    if (messageToUnpin != null) {
        // An unknown id or a null callback does nothing beyond the log line.
        onDismissPinnedMessage?.invoke(messageToUnpin)
    }
}
