/*
 * Submits the composer text as the edited message, then clears the composer and leaves edit mode.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class EditMessageAction(
    private val circlesViewModel: CirclesViewModel,
    private val messageState: MutableState<String>,
    private val currentlyEditingMessageState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The text is read before the reset below, because clearing it first would submit an empty
        // string.
        circlesViewModel.editMessage(messageState.value)
        messageState.value = ""
        currentlyEditingMessageState.value = false
    }
}
