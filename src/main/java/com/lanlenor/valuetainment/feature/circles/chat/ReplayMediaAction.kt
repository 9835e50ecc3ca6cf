/*
 * Binds one message to a required replay callback, giving a no-argument handler that always calls
 * it with that message.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class ReplayMediaAction(
    private val onReplayMediaAction: (MessageItemState) -> Unit,
    private val message: MessageItemState
) : () -> Unit {
    override fun invoke() {
        onReplayMediaAction(message)
    }
}
