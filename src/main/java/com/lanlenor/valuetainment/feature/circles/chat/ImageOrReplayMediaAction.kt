/*
 * Builds a no-argument click handler for one message: image content becomes the shared selected
 * image, and any other content is passed to the replay callback.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class ImageOrReplayMediaAction(
    private val content: MessageItemState.Content,
    private val activeSelectedImage: MutableState<MessageItemState.Content.ImageMessageItemState?>,
    private val onReplayMediaAction: (MessageItemState) -> Unit,
    private val message: MessageItemState
) : () -> Unit {
    override fun invoke() {
        // Only image content goes to activeSelectedImage, and the replay callback is not called
        // for it.
        if (content is MessageItemState.Content.ImageMessageItemState) {
            activeSelectedImage.value = content
        } else {
            onReplayMediaAction(message)
        }
    }
}
