/*
 * Abandons an in-progress message edit: it clears the composer text, leaves edit mode and tells
 * the view model to drop the selected message.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class CancelMessageEditingAction(
    private val circlesViewModel: CirclesViewModel,
    private val messageState: MutableState<String>,
    private val currentlyEditingMessageState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        messageState.value = ""
        currentlyEditingMessageState.value = false
        circlesViewModel.cancelMessageEditing()
    }
}
