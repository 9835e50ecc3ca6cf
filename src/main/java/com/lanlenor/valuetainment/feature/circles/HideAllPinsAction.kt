/*
 * A no-argument callback that hides the all-pins screen by clearing its shared flag.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

private class HideAllPinsAction(private val showAllPinsScreen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showAllPinsScreen.value = false
    }
}
