/*
 * Declares a callable object that, each time it is invoked, writes its fixed index into the shared
 * tab-index state.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import androidx.compose.runtime.MutableIntState

private class LeaderboardTabSelect(
    private val index: Int,
    private val tabIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        tabIndex.intValue = index
    }
}
