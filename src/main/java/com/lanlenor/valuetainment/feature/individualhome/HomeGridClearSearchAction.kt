/*
 * Clears the search by sending an empty query, dropping keyboard focus and then clearing
 * autocompletion, in that order, with each step calling a supplied function.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.ui.focus.FocusManager

private class HomeGridClearSearchAction(
    private val onSearchChanged: (String) -> Unit,
    private val focusManager: FocusManager,
    private val clearAutoCompletion: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSearchChanged("")
        focusManager.clearFocus()
        clearAutoCompletion()
    }
}
