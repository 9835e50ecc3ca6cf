/*
 * For power users only, hides the selected-message sheet in a launched coroutine, then opens the
 * pinning sheet once that job finishes, leaving the selection unchanged.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PinnedMessageSheetDismiss(
    private val isPowerUser: Boolean,
    private val coroutineScope: CoroutineScope,
    private val selectedMessageSheetState: SheetState,
    private val showPinningBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Non-power users get no effect at all.
        if (!isPowerUser) return
        coroutineScope.launch {
            selectedMessageSheetState.hide()
        }.invokeOnCompletion {
            // Open the pinning sheet only once the selected-message sheet is gone
            if (selectedMessageSheetState.isVisible.not()) {
                showPinningBottomSheet.value = true
            }
        }
    }
}
