/*
 * Follows the same steps as homeGridDelayedClearFocus: it waits 200 ms and then clears focus,
 * unless it is cancelled first.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.delay

private suspend fun homeGridDelayedClearFocusAlt(focusManager: FocusManager) {
    delay(200)
    focusManager.clearFocus()
}
