/*
 * Action that closes the menu by writing false to the given expanded state, whatever its current
 * value.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

class CirclesScaffoldCollapseExpanded(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
