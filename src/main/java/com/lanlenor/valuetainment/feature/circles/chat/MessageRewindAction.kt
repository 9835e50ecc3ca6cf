/*
 * Binds one message to an optional rewind callback, so a handler that is given only the rewind
 * amount forwards it together with that message.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class MessageRewindAction(
    private val onMessageRewind: ((MessageItemState, Float) -> Unit)?,
    private val message: MessageItemState
) : (Float) -> Unit {
    override fun invoke(rewindDuration: Float) {
        onMessageRewind?.invoke(message, rewindDuration)
    }
}
