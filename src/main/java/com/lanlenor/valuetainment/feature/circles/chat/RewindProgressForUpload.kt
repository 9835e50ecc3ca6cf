/*
 * Binds one message to an optional rewind handler, yielding a (Float) -> Unit that forwards each
 * progress value together with that message.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class RewindProgressForUpload(private val onMessageRewind: ((MessageItemState, Float) -> Unit)?, private val upload: MessageItemState) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        onMessageRewind?.invoke(upload, progress)
    }
}
