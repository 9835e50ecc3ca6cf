/*
 * Clears the shared scroll flag, then calls the drag-start callback; DragStopAction sets the same
 * flag back to true.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.compose.runtime.MutableState

internal class DragStartAction(
    private val onProgressDragStart: () -> Unit,
    private val scrollEnabled: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scrollEnabled.value = false
        onProgressDragStart()
    }
}
