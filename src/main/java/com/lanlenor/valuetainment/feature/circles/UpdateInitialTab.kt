/*
 * Callback that writes the chosen tab index into the shared Compose int state.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableIntState

internal class UpdateInitialTab(
    private val initialTabState: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        initialTabState.intValue = index
    }
}
