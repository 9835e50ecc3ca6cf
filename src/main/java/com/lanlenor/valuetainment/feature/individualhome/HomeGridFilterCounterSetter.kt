/*
 * Copies each received integer directly into the shared filter-counter state, with no range or
 * sign check.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.MutableState

internal class HomeGridFilterCounterSetter(
    private val filterCounter: MutableState<Int>
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        filterCounter.value = it
    }
}
