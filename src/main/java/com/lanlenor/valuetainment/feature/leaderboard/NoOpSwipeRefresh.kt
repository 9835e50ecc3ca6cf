package com.lanlenor.valuetainment.feature.leaderboard

/**
 * Ignores both Int arguments; its reference differs from NoOpGetBadgesStats.
 */
private val NoOpSwipeRefresh: (Int, Int) -> Unit = { _, _ -> }
