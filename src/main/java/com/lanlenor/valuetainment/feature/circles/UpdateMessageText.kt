/*
 * Writes each new text value straight into Compose state, replacing the previous text.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

/**
 * Updates the message text state.
 */
class UpdateMessageText(
    private val messageState: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(it: String) {
        messageState.value = it
    }
}
