/*
 * Binds one message to a required reply-download callback as a no-argument handler that passes
 * that message on.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class ReplyDownloadAction(
    private val onReplyDownload: (MessageItemState) -> Unit,
    private val message: MessageItemState
) : () -> Unit {
    override fun invoke() {
        onReplyDownload(message)
    }
}
