/*
 * Suspends for 200 milliseconds and then clears focus; if the coroutine is cancelled during the
 * wait, the clear is skipped.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.delay

private suspend fun homeGridDelayedClearFocus(focusManager: FocusManager) {
    delay(200)
    focusManager.clearFocus()
}
