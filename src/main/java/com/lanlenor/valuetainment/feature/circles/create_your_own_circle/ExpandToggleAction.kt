/*
 * Flips the shared expanded state on each call, so repeated calls alternate between true and
 * false.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.runtime.MutableState

internal class ExpandToggleAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        this.expanded.value = !this.expanded.value
    }
}
