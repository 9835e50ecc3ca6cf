/*
 * Binds one message to an optional rewind-end callback, giving a no-argument handler that does
 * nothing without a callback.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class MessageRewindEndAction(
    private val onMessageRewindEnd: ((MessageItemState) -> Unit)?,
    private val message: MessageItemState
) : () -> Unit {
    override fun invoke() {
        onMessageRewindEnd?.invoke(message)
    }
}
