/*
 * Text-change callback that stores each new text in shared state and resets the error flag, so
 * editing clears any shown error.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

import androidx.compose.runtime.MutableState

private class TextInputFieldOnValueChange(
    val text: MutableState<String>,
    val error: MutableState<Boolean>
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        text.value = it
        error.value = false
    }
}
