/*
 * Binds one message to an optional media-action callback, giving a no-argument handler that does
 * nothing when the callback is null.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class MessageMediaAction(
    private val onMessageMediaAction: ((MessageItemState) -> Unit)?,
    private val message: MessageItemState
) : () -> Unit {
    override fun invoke() {
        onMessageMediaAction?.invoke(message)
    }
}
