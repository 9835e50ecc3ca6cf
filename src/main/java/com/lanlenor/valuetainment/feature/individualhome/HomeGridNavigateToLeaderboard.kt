/*
 * Calls the leaderboard callback if one was given; a null callback makes the call a no-op.
 */
package com.lanlenor.valuetainment.feature.individualhome

private class HomeGridNavigateToLeaderboard(
    private val navigateToLeaderboard: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        navigateToLeaderboard?.invoke()
    }
}
