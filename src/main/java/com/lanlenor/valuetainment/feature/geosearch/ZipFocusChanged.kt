/*
 * Copies a field's focus into a shared boolean state, true while the field is focused and false
 * otherwise.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ZipFocusChanged(
    private val isFocusedState: MutableState<Boolean>,
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        isFocusedState.value = focusState.isFocused
    }
}
