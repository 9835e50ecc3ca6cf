/*
 * Unpins the selected message: turns off the selected reply, calls the unpin callback only for
 * power users, then hides the sheet and clears the selection once hiding ends. Nothing happens
 * when no message is selected.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UnpinSelectedMessageAction(
    private val activeSelectedMessage: MutableState<MessageItemState?>,
    private val showSelectedReply: MutableState<Boolean>,
    private val isPowerUser: Boolean,
    private val onUnpinMessage: ((MessageItemState) -> Unit)?,
    private val coroutineScope: CoroutineScope,
    private val selectedMessageSheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        val selectedMessage = activeSelectedMessage.value ?: return
        // The reply flag is reset for every user, even when the unpin callback is skipped.
        showSelectedReply.value = false
        if (isPowerUser && onUnpinMessage != null) {
            // Called synchronously before the hide starts, with the message captured before any
            // clearing.
            onUnpinMessage(selectedMessage)
        }
        coroutineScope.launch {
            selectedMessageSheetState.hide()
        }.invokeOnCompletion {
            // Clear the selection only after the sheet has actually been hidden
            if (selectedMessageSheetState.isVisible.not()) {
                activeSelectedMessage.value = null
            }
        }
    }
}
