/*
 * Builds the body of the bottom sheet for the selected message, choosing the layout by the kind of
 * the selected content. Sent text, image, video, file and audio messages get a copy/edit/pin
 * action bar whose handlers are given the shared selection holder, coroutine scope and sheet
 * state. Uploading items get a retry/close/delete panel instead. Any other content, including
 * null, triggers a one-time selection clear. The handlers talk to the rest of the chat screen by
 * writing to the MutableState holders passed in (activeSelectedMessage, showSelectedReply,
 * onReplyClicked), not through return values.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.lanlenor.valuetainment.feature.chats.expert.dialog.RetryUploadContent
import com.lanlenor.valuetainment.feature.circles.chat.components.CopyEditBottomBarContent
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.AudioMessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.FileMessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.ImageMessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.TextMessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.UploadFileItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.UploadImageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.UploadVideoItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.UploadingAudioItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.VideoMessageItemState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the bottom sheet shown for the selected message.
 */
fun messageSheetContent(
    activeSelectedMessageContent: MessageItemState.Content?,
    pinnedMessages: List<MessageItemState>,
    isPowerUser: Boolean,
    onReplyClicked: MutableState<Boolean>,
    activeSelectedMessage: MutableState<MessageItemState?>,
    coroutineScope: CoroutineScope,
    onReactMessage: (MessageItemState, String) -> Unit,
    showSelectedReply: MutableState<Boolean>,
    selectedMessageSheetState: SheetState,
    onCopyMessage: (MessageItemState) -> Unit,
    onEditMessage: (MessageItemState) -> Unit,
    showPinningBottomSheet: MutableState<Boolean>,
    onUnpinMessage: (MessageItemState) -> Unit,
    onUploadRetry: (MessageItemState) -> Unit,
    onUploadRemove: ((MessageItemState) -> Unit)?
): @Composable() (ColumnScope.() -> Unit) = {
    when (activeSelectedMessageContent) {
        is TextMessageItemState,
        is ImageMessageItemState,
        is VideoMessageItemState,
        is FileMessageItemState,
        is AudioMessageItemState -> {
            // Only text content carries an edit flag, so this is null for images, videos, files
            // and audio.
            val isEditable = (activeSelectedMessageContent as? TextMessageItemState)?.isEditable
            // Pinned status is matched on the id of the selected message, not the content. With
            // nothing selected, the comparison is made against a null id.
            val isPinned =
                pinnedMessages.any { it.id == activeSelectedMessage.value?.id }
            // A null flag and a false flag both disable editing. For example, an image message
            // yields null, so editAllowed is false.
            val editAllowed = isEditable?.value == true
            // Pin and unpin are mutually exclusive, and a non-power user gets neither. For
            // example, a power user on a pinned message gets pinAllowed false and unpinAllowed
            // true.
            val pinAllowed = isPowerUser && !isPinned
            val unpinAllowed = isPowerUser && isPinned

            CopyEditBottomBarContent(
                modifier = Modifier.fillMaxWidth(),
                isEditEnabled = editAllowed,
                isPinEnabled = pinAllowed,
                isUnpinEnabled = unpinAllowed,
                onEmojiSelected = EmojiReactionHandler(
                    activeSelectedMessage = activeSelectedMessage,
                    coroutineScope = coroutineScope,
                    onReactMessage = onReactMessage,
                    onReplyClicked = onReplyClicked,
                    showSelectedReply = showSelectedReply,
                    selectedMessageSheetState = selectedMessageSheetState
                ),
                onCopy = CopyMessageAction(
                    activeSelectedMessage = activeSelectedMessage,
                    coroutineScope = coroutineScope,
                    showSelectedReply = showSelectedReply,
                    onCopyMessage = onCopyMessage,
                    selectedMessageSheetState = selectedMessageSheetState
                ),
                onEdit = EditMessageAction(
                    showSelectedReply = showSelectedReply,
                    activeSelectedMessage = activeSelectedMessage,
                    coroutineScope = coroutineScope,
                    onEditMessage = onEditMessage,
                    selectedMessageSheetState = selectedMessageSheetState
                ),
                onReply = remember(onReplyClicked) {
                    // Keyed only on onReplyClicked, so the same lambda is reused while that holder
                    // stays the same. The selection is dropped and the reply flag raised;
                    // showSelectedReply is left unchanged.
                    {
                        activeSelectedMessage.value = null
                        onReplyClicked.value = true
                    }
                },
                onPin = PinnedMessageSheetDismiss(
                    isPowerUser = isPowerUser,
                    coroutineScope = coroutineScope,
                    selectedMessageSheetState = selectedMessageSheetState,
                    showPinningBottomSheet = showPinningBottomSheet
                ),
                onUnpin = UnpinSelectedMessageAction(
                    activeSelectedMessage = activeSelectedMessage,
                    showSelectedReply = showSelectedReply,
                    isPowerUser = isPowerUser,
                    onUnpinMessage = onUnpinMessage,
                    coroutineScope = coroutineScope,
                    selectedMessageSheetState = selectedMessageSheetState
                )
            )
        }

        is UploadingAudioItemState,
        is UploadVideoItemState,
        is UploadImageItemState,
        is UploadFileItemState -> {

            // This is remembered with no key, so the label reflects the upload kind present when
            // this branch entered composition.
            val selectedItem = remember {
                // The else case only satisfies exhaustiveness. Within this branch one of the four
                // upload cases always matches, so the label is never empty here.
                when (activeSelectedMessageContent) {
                    is UploadingAudioItemState -> "Audio"
                    is UploadVideoItemState -> "Video"
                    is UploadImageItemState -> "Picture"
                    is UploadFileItemState -> "File"
                    else -> ""
                }
            }


            // This is remembered with no key, so the close action stays bound to the holder seen
            // on first composition.
            val onDismiss = remember { ClearSelectedMessageAction(activeSelectedMessage) }
            // Unlike onDismiss, the retry action is rebuilt on each recomposition and picks up the
            // current callbacks.
            val onRetry =
                RetryUploadAction(
                    activeSelectedMessage = activeSelectedMessage,
                    coroutineScope = coroutineScope,
                    onUploadRetry = onUploadRetry,
                    selectedMessageSheetState = selectedMessageSheetState
                )

            // This does nothing when no message is selected, so neither the sheet nor
            // onUploadRemove is touched.
            val onRemove: () -> Unit = {
                activeSelectedMessage.value?.let {
                    // The sheet is hidden in a coroutine. The completion handler runs once that
                    // job ends, whether it finishes or is cancelled, so the cleanup happens after
                    // the hide rather than before it.
                    coroutineScope.launch(block = HideDismissedSheet(selectedMessageSheetState))
                        .invokeOnCompletion(
                            ClearDismissedMessage(
                                selectedMessageSheetState,
                                activeSelectedMessage
                            )
                        )
                    // The removal callback fires immediately with the captured message and does
                    // not wait for the hide to complete. This means it receives the message even
                    // though the selection is cleared later.
                    onUploadRemove?.invoke(it)
                }
            }
            // The label becomes the title prefix; for example, an uploading video passes "Video".
            RetryUploadContent(
                titlePrefix = selectedItem,
                closeClick = onDismiss,
                retryClick = onRetry,
                deleteClick = onRemove
            )
        }

        else -> {
            // Unsupported content: clear the selected message
            LaunchedEffect(Unit) {
                // Keyed on Unit, this effect runs once when the branch enters composition. It
                // applies the function returned by ClearSelectedMessage to the effect's own
                // coroutine scope.
                ClearSelectedMessage(activeSelectedMessage)(this)
            }
        }
    }
}
