/*
 * Handles the copy choice in the selected-message bottom sheet: passes the selected message to the
 * optional copy callback and hides the reply preview, then closes the sheet and clears the
 * selection.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class CopyMessageAction(
    private val activeSelectedMessage: MutableState<MessageItemState?>,
    private val coroutineScope: CoroutineScope,
    private val showSelectedReply: MutableState<Boolean>,
    private val onCopyMessage: ((MessageItemState) -> Unit)?,
    private val selectedMessageSheetState: SheetState
) : () -> Unit {

    override fun invoke() {
        activeSelectedMessage.value?.let {
            showSelectedReply.value = false
            onCopyMessage?.invoke(it)
        }

        coroutineScope.launch {
            selectedMessageSheetState.hide()
        }.invokeOnCompletion {
            // The completion handler runs whether the hide finished or was cancelled, and the
            // selection is dropped only if the sheet ended hidden, so an interrupted hide keeps
            // the message selected.
            if (!selectedMessageSheetState.isVisible) {
                activeSelectedMessage.value = null
            }
        }
    }

}
