/*
 * Sends using the reply target ID only while a reply is shown and an empty string otherwise, then
 * hides the reply.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState

private class SendReplyAction(private val showSelectedReply: MutableState<Boolean>, private val replyMessageId: MutableState<String>, private val onSend: ((replyMessageId: String) -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        val replyId = if (showSelectedReply.value) {
            replyMessageId.value
        } else {
            ""
        }

        onSend?.invoke(replyId)

        // The reply is hidden even when onSend is null, so the next send is not a reply.
        showSelectedReply.value = false
    }
}
