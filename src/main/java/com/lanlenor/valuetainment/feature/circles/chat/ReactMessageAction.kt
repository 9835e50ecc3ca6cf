/*
 * Binds one message to an optional reaction callback, so a handler that is given only the emoji
 * forwards both to it.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class ReactMessageAction(
    private val onReactMessage: ((MessageItemState, String) -> Unit)?,
    private val message: MessageItemState
) : (String) -> Unit {
    override fun invoke(emoji: String) {
        onReactMessage?.invoke(message, emoji)
    }
}
