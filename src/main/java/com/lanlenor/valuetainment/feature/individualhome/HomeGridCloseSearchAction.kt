/*
 * Closes the search in four steps: it runs the close callback, resets the query to empty, clears
 * focus and hides the categories. Unlike the clear action, it hides the categories and leaves
 * autocompletion untouched.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.ui.focus.FocusManager

private class HomeGridCloseSearchAction(
    private val closeSearch: () -> Unit,
    private val onSearchChanged: (String) -> Unit,
    private val focusManager: FocusManager,
    private val categoriesVisibilityChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        closeSearch()
        onSearchChanged("")
        focusManager.clearFocus()
        categoriesVisibilityChange(false)
    }
}
