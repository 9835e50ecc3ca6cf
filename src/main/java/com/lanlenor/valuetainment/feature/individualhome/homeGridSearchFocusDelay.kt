/*
 * Clears focus after a 200 ms wait, but only when the search text is non-empty; an empty query
 * returns at once without waiting.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.delay

private suspend fun homeGridSearchFocusDelay(
    search: String,
    focusManager: FocusManager
) {
    if(search.isNotEmpty()) {
        delay(200)
        focusManager.clearFocus()
    }
}
