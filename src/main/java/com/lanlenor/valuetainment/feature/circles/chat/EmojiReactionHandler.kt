/*
 * Applies an emoji reaction picked in the selected-message sheet. If a message is selected, it
 * starts hiding the sheet, reports the message and the emoji string to the optional react
 * callback, and clears both reply flags. If nothing is selected, it does nothing at all.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.chat.components.EmojiItem
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class EmojiReactionHandler(
    private val activeSelectedMessage: MutableState<MessageItemState?>,
    private val coroutineScope: CoroutineScope,
    private val onReactMessage: ((MessageItemState, String) -> Unit)?,
    private val onReplyClicked: MutableState<Boolean>,
    private val showSelectedReply: MutableState<Boolean>,
    private val selectedMessageSheetState: SheetState
) : (EmojiItem) -> Unit {

    override fun invoke(selectedEmoji: EmojiItem) {
        activeSelectedMessage.value?.let { activatedMessage ->
            coroutineScope.launch {
                selectedMessageSheetState.hide()
            }.invokeOnCompletion {
                if (!selectedMessageSheetState.isVisible) {
                    activeSelectedMessage.value = null
                }
            }
            // This runs right after launch, before the hide animation ends, and uses the message
            // captured by let, so clearing the selection later cannot change what gets reported.
            onReactMessage?.invoke(activatedMessage, selectedEmoji.emoji)
            onReplyClicked.value = false
            showSelectedReply.value = false

        }
    }
}
