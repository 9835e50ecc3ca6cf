/*
 * Closes the all-pins screen by setting its shared visibility state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class HideAllPinsAction(
    private val showAllPinsScreenState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAllPinsScreenState.value = false
    }
}
