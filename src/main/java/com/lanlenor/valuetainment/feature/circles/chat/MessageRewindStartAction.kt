/*
 * Binds one message to an optional rewind-start callback, giving a no-argument handler that does
 * nothing without a callback.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class MessageRewindStartAction(
    private val onMessageRewindStart: ((MessageItemState) -> Unit)?,
    private val message: MessageItemState
) : () -> Unit {
    override fun invoke() {
        onMessageRewindStart?.invoke(message)
    }
}
