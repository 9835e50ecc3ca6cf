/*
 * Writes each Boolean it receives straight into the sort-active state, turning sorting on or off.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.MutableState

private class HomeGridSortActiveSetter(
    private val sortActive: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        sortActive.value = value
    }
}
