/*
 * Retries the selected message's upload: hides the sheet in a launched coroutine, clears the
 * selection after hiding finishes, and passes the message to the optional retry callback.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RetryUploadAction(
    private val activeSelectedMessage: MutableState<MessageItemState?>,
    private val coroutineScope: CoroutineScope,
    private val onUploadRetry: ((MessageItemState) -> Unit)?,
    private val selectedMessageSheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        // With nothing selected, nothing happens, and the callback is not called.
        val selectedMessage = activeSelectedMessage.value ?: return
        coroutineScope.launch {
            selectedMessageSheetState.hide()
        }.invokeOnCompletion {
            // Clear the selection only after the sheet has actually been hidden
            if (selectedMessageSheetState.isVisible.not()) {
                activeSelectedMessage.value = null
            }
        }
        // Runs right after launching, before the hide finishes, with the message captured above,
        // so the later clear cannot null it.
        onUploadRetry?.invoke(selectedMessage)
    }
}
