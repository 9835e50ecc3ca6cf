/*
 * Binds one message to an optional media-action handler, producing a no-argument callback; when
 * the handler is null, invoking it does nothing.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class MediaActionForUpload(private val onMessageMediaAction: ((MessageItemState) -> Unit)?, private val upload: MessageItemState) : () -> Unit {
    override fun invoke() {
        onMessageMediaAction?.invoke(upload)
    }
}
