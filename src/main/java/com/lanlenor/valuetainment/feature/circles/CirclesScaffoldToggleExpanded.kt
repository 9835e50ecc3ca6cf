/*
 * Action that inverts the shared expanded flag, opening a closed menu or closing an open one.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

class CirclesScaffoldToggleExpanded(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
