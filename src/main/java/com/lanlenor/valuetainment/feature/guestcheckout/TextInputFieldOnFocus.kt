/*
 * Focus callback that copies the field's focus flag into shared state, so composables reading that
 * state see the current focus.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class TextInputFieldOnFocus(val isFocused: MutableState<Boolean>) : (FocusState) -> Unit {
    override operator fun invoke(it: FocusState) {
        isFocused.value = it.isFocused
    }
}
