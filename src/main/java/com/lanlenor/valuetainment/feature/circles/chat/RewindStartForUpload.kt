/*
 * Binds one message to an optional rewind-start handler, yielding a no-argument callback; with a
 * null handler, calls do nothing.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class RewindStartForUpload(private val onMessageRewindStart: ((MessageItemState) -> Unit)?, private val upload: MessageItemState) : () -> Unit {
    override fun invoke() {
        onMessageRewindStart?.invoke(upload)
    }
}
