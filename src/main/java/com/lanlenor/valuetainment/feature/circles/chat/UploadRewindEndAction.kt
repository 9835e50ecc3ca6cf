/*
 * Binds one upload message to an optional rewind-end callback as a no-argument handler that passes
 * that message on.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class UploadRewindEndAction(
    private val onMessageRewindEnd: ((MessageItemState) -> Unit)?,
    private val upload: MessageItemState
) : () -> Unit {
    override fun invoke() {
        onMessageRewindEnd?.invoke(upload)
    }
}
