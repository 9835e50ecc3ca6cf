/*
 * Suspending action that hides the selected-message sheet in the caller's coroutine; its scope
 * argument is unused.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class HideDismissedSheet(
    private val selectedMessageSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        selectedMessageSheetState.hide()
    }
}
