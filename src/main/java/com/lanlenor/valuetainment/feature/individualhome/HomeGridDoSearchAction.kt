/*
 * Runs the given search callback first, then launches a coroutine in the supplied scope that
 * clears focus through the FocusManager.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.ui.focus.FocusManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeGridDoSearchAction(
    private val onSearch: Function0<Unit>,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        onSearch.invoke()
        // Focus clearing goes through the scope, so it only happens while that scope is active.
        scope.launch {
            focusManager.clearFocus()
        }
    }
}
