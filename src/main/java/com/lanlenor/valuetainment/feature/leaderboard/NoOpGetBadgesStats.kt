/*
 * Declares a private callback that takes two Ints, ignores both and does nothing.
 */
package com.lanlenor.valuetainment.feature.leaderboard

private val NoOpGetBadgesStats: (Int, Int) -> Unit = { _, _ -> }
