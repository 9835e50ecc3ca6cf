/*
 * When a progress drag starts, scrolling is disabled before the supplied handler runs, so the
 * handler already sees scrolling turned off.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.MutableState

private class HomeGridProgressDragStart(
    private val onProgressDragStart: () -> Unit,
    private val isScrollEnabled: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isScrollEnabled.value = false
        onProgressDragStart()
    }
}
