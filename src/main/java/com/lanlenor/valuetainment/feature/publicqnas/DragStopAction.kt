/*
 * Sets the shared scroll flag back to true, then calls the drag-stop callback, undoing what
 * DragStartAction cleared.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.compose.runtime.MutableState

internal class DragStopAction(
    private val onProgressDragStop: () -> Unit,
    private val scrollEnabled: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scrollEnabled.value = true
        onProgressDragStop()
    }
}
