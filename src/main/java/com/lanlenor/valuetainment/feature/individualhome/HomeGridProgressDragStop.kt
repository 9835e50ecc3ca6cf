/*
 * Mirrors the drag-start action: scrolling is re-enabled first and then the stop handler runs,
 * undoing the false that the start action set.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.MutableState

private class HomeGridProgressDragStop(
    private val onProgressDragStop: () -> Unit,
    private val isScrollEnabled: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isScrollEnabled.value = true
        onProgressDragStop()
    }
}
