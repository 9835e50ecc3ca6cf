/*
 * Builds a click handler for one message: image content is stored as the selected image, and other
 * content goes to an optional click callback.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class MessageClickAction(
    private val content: MessageItemState.Content,
    private val activeSelectedImage: MutableState<MessageItemState.Content.ImageMessageItemState?>,
    private val onMessageClick: ((MessageItemState) -> Unit)?,
    private val message: MessageItemState
) : () -> Unit {
    override fun invoke() {
        if (content is MessageItemState.Content.ImageMessageItemState) {
            activeSelectedImage.value = content
        } else {
            // With no callback given, a click on non-image content does nothing.
            onMessageClick?.invoke(message)
        }
    }
}
