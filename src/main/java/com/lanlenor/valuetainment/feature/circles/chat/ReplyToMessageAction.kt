/*
 * Starts a reply to one message when it is called with the sender's id. A pending text message, or
 * a failed audio, video, image or file upload, blocks the reply. Otherwise it writes the sender id
 * and the message into the shared Compose states, turns the selected-reply flag on, and then
 * reports both through getReplyId.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class ReplyToMessageAction(
    private val message: MessageItemState,
    private val replyMessageId: MutableState<String>,
    private val activeSelectedMessage: MutableState<MessageItemState?>,
    private val selectedReplyMessage: MutableState<MessageItemState?>,
    private val showSelectedReply: MutableState<Boolean>,
    private val replySelectedMessage: MutableState<MessageItemState?>,
    private val getReplyId: (MessageItemState, String) -> Unit
) : (String) -> Unit {
    override fun invoke(senderId: String) {
        // Each check is false for any other content type, because the safe cast yields null and
        // the elvis operator turns that into false.
        val isSendingTextMessage = (message.content as? MessageItemState.Content.TextMessageItemState)
            ?.isPending?.value
            ?: false
        val isSendingAudio = (message.content as? MessageItemState.Content.UploadingAudioItemState)
            ?.isFailed?.value
            ?: false
        val isSendingVideo = (message.content as? MessageItemState.Content.UploadVideoItemState)
            ?.isFailed?.value
            ?: false
        val isSendingImage = (message.content as? MessageItemState.Content.UploadImageItemState)
            ?.isFailed?.value
            ?: false
        val isSendingFile = (message.content as? MessageItemState.Content.UploadFileItemState)
            ?.isFailed?.value
            ?: false

        // For example, a text message with isPending true, or an upload with isFailed true, leaves
        // every state untouched and getReplyId uncalled.
        if (!isSendingTextMessage && !isSendingAudio && !isSendingVideo && !isSendingImage && !isSendingFile) {
            replyMessageId.value = senderId
            activeSelectedMessage.value = message
            selectedReplyMessage.value = message
            showSelectedReply.value = true
            replySelectedMessage.value = message
            getReplyId.invoke(message, senderId)
        }
    }
}
