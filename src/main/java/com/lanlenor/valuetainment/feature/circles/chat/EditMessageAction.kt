/*
 * Handles the edit choice in the selected-message bottom sheet: hides the reply preview even when
 * nothing is selected, passes any selected message to the optional edit callback, and then closes
 * the sheet.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class EditMessageAction(
    private val showSelectedReply: MutableState<Boolean>,
    private val activeSelectedMessage: MutableState<MessageItemState?>,
    private val coroutineScope: CoroutineScope,
    private val onEditMessage: ((MessageItemState) -> Unit)?,
    private val selectedMessageSheetState: SheetState
) : () -> Unit {

    override fun invoke() {
        showSelectedReply.value = false
        activeSelectedMessage.value?.let {
            onEditMessage?.invoke(it)
        }
        coroutineScope.launch {
            selectedMessageSheetState.hide()
        }.invokeOnCompletion {
            // The completion handler also runs if the hide coroutine is cancelled, so the
            // selection is cleared only when the sheet really ended hidden.
            if (!selectedMessageSheetState.isVisible) {
                activeSelectedMessage.value = null
            }
        }
    }

}
