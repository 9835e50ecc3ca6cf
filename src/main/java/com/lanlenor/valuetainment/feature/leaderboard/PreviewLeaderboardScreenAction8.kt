package com.lanlenor.valuetainment.feature.leaderboard

/**
 * Ignores both Int arguments; its reference differs from Action4.
 */
private val PreviewLeaderboardScreenAction8: (Int, Int) -> Unit = { _, _ -> }
