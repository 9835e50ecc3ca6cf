/*
 * Writes a captured index into shared MutableIntState on each call; no range check is made, so any
 * int, including a negative one, is stored.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.runtime.MutableIntState

@Suppress(
    "ktlint:standard:property-naming",
)
internal class SelectTabAction(
    private val index: Int,
    private val tabIndexState: MutableIntState,
) : Function0<Unit> {
    public override fun invoke() {
        // Selects the tab at the captured index.
        tabIndexState.intValue = index
    }
}
