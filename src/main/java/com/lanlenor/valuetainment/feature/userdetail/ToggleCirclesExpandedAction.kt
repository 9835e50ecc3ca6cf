/*
 * Flips the shared Compose boolean state on each call, so two calls in a row restore the original
 * value.
 */
package com.lanlenor.valuetainment.feature.userdetail

import androidx.compose.runtime.MutableState

internal class ToggleCirclesExpandedAction(
    private val isCirclesExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isCirclesExpanded.value = !isCirclesExpanded.value
    }
}
