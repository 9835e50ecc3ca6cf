/*
 * Builds the chat's lazy list rows from state handed in at construction, and emits them when
 * invoked with a LazyListScope. Rows always come in a fixed order: an optional loading indicator,
 * pending uploads, the visible messages, and then an optional second indicator. Row taps produce
 * no return values. Instead they write selection and reply state into MutableState holders shared
 * with the caller, or forward the tapped item to the caller's callbacks.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.lanlenor.valuetainment.feature.circles.chat.components.messages.MessageItem
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * The item lambdas index the lists by position, so each count passed to items is the list's size
 * at the time invoke runs.
 */
internal class CirclesChatLazyListContent(
    private val isLoadingNewMessages: Boolean,
    private val uploads: List<MessageItemState>,
    private val visibleMessages: List<MessageItemState>,
    private val isLoadingNextMessages: Boolean,
    private val messages: List<MessageItemState>,
    private val isExpert: Boolean,
    private val onMentionClicked: (String) -> Unit,
    private val activeSelectedMessage: MutableState<MessageItemState?>,
    private val onMessageMediaAction: (MessageItemState) -> Unit,
    private val onMessageRewind: (MessageItemState, Float) -> Unit,
    private val onMessageRewindStart: (MessageItemState) -> Unit,
    private val onMessageRewindEnd: (MessageItemState) -> Unit,
    private val onUploadCancel: (MessageItemState) -> Unit,
    private val onItemRender: ((Int) -> Unit)?,
    private val onLinkClick: (String) -> Unit,
    private val onProfileClicked: (String, String) -> Unit,
    private val activeSelectedImage: MutableState<MessageItemState.Content.ImageMessageItemState?>,
    private val onMessageClick: (MessageItemState) -> Unit,
    private val replyMessageId: MutableState<String>,
    private val selectedReplyMessage: MutableState<MessageItemState?>,
    private val showSelectedReply: MutableState<Boolean>,
    private val replySelectedMessage: MutableState<MessageItemState?>,
    private val getReplyId: (MessageItemState, String) -> Unit,
    private val onDownload: (MessageItemState) -> Unit,
    private val onReplayMediaAction: (MessageItemState) -> Unit,
    private val onReplyDownload: (MessageItemState) -> Unit,
    private val onReactMessage: (MessageItemState, String) -> Unit,
) {
    // Both contentType lambdas read the row's element only as a statement and then return null, so
    // every row shares a single content type. The suppression covers that discarded expression.
    @Suppress("UNUSED_EXPRESSION")
    operator fun invoke(lazyListScope: LazyListScope) {
        // This indicator is emitted before any other row, so it sits at the start of the list,
        // ahead of the uploads.
        if (isLoadingNewMessages) {
            lazyListScope.item { CircularProgressIndicator() }
        }
        // Upload rows pass a null key, so Compose identifies them by position. A click stores the
        // upload as the active selected message, and cancel hands the upload to onUploadCancel.
        lazyListScope.items(
            count = uploads.size,
            key = null,
            contentType = { index -> uploads[index]; null },
            itemContent = { index ->
                val item = uploads[index]
                MessageItem(
                    message = item,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { activeSelectedMessage.value = item },
                    onMediaAction = { onMessageMediaAction(item) },
                    onRewind = { progress -> onMessageRewind(item, progress) },
                    onRewindStart = { onMessageRewindStart(item) },
                    onRewindEnd = { onMessageRewindEnd(item) },
                    onCancel = { onUploadCancel(item) },
                    isExpert = isExpert,
                    onMentionClicked = onMentionClicked
                )
            }
        )
        // Message rows are keyed by id, so ids must be unique within visibleMessages, because a
        // lazy list rejects duplicate keys. onItemRender receives the row index each time the row
        // composes, not only the first time.
        lazyListScope.items(
            count = visibleMessages.size,
            key = { index -> visibleMessages[index].id },
            contentType = { index -> visibleMessages[index]; null },
            itemContent = { index ->
                val messageItem = visibleMessages[index]
                onItemRender?.invoke(index)
                // Reply content takes precedence over the message's own content.
                val content = messageItem.replyContent ?: messageItem.content

                MessageItem(
                    message = messageItem,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        val ownContent = messageItem.content
                        if (ownContent is MessageItemState.Content.ImageMessageItemState) {
                            // Tapping an image message opens the message's own image, whatever
                            // it replies to.
                            activeSelectedImage.value = ownContent
                        } else {
                            // Any message whose own content is not an image goes to
                            // onMessageClick, even when the message quotes an image.
                            onMessageClick(messageItem)
                        }
                    },
                    onReplyClicked = {
                        if (activeSelectedMessage.value == null) {
                            // This only runs while no message is selected. It records the
                            // replied-to id, stores this message as the selected reply, hides the
                            // selected-reply view and clears replySelectedMessage. After that it
                            // calls getReplyId with an empty string.
                            replyMessageId.value = messageItem.replyId
                            selectedReplyMessage.value = messageItem
                            showSelectedReply.value = false
                            replySelectedMessage.value = null
                            getReplyId(messageItem, "")
                        }
                    },
                    onLongClick = ReplyToMessageAction(
                        messageItem, replyMessageId, activeSelectedMessage, selectedReplyMessage,
                        showSelectedReply, replySelectedMessage, getReplyId
                    ),
                    onMediaAction = { onMessageMediaAction(messageItem) },
                    onRewind = { progress -> onMessageRewind(messageItem, progress) },
                    onRewindStart = { onMessageRewindStart(messageItem) },
                    onRewindEnd = { onMessageRewindEnd(messageItem) },
                    onLinkClick = onLinkClick,
                    onDownload = { onDownload(messageItem) },
                    isExpert = isExpert,
                    onMentionClicked = onMentionClicked,
                    onReplyPlay = {
                        if (content is MessageItemState.Content.ImageMessageItemState) {
                            // Here the reply content takes precedence, so the quoted image opens.
                            activeSelectedImage.value = content
                        } else {
                            // When the quoted content is not an image, the message goes to
                            // onReplayMediaAction, the same callback that onReplyAudioPlay uses.
                            // For example, a reply with no replyContent whose own content is audio
                            // ends up here.
                            onReplayMediaAction(messageItem)
                        }
                    },
                    onReplyDownLoad = { onReplyDownload(messageItem) },
                    onReplyAudioPlay = { onReplayMediaAction(messageItem) },
                    onProfileClicked = onProfileClicked,
                    onReactionRemove = { url -> onReactMessage(messageItem, url) },
                    repliedName = messageItem.replyName,
                    repliedContent = messageItem.replyContent,
                )
            }
        )
        // The trailing indicator checks messages rather than visibleMessages. So while the next
        // page loads, an empty chat shows no bottom spinner, while a chat that already holds
        // messages does.
        if (isLoadingNextMessages && messages.isNotEmpty()) {
            lazyListScope.item { CircularProgressIndicator() }
        }
    }
}
