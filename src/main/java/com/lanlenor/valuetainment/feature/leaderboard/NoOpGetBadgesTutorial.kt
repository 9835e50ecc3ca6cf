package com.lanlenor.valuetainment.feature.leaderboard

/**
 * A String-taking no-op; its reference differs from NoOpBadgeAction and NoOpLeaderboardCardClick.
 */
private val NoOpGetBadgesTutorial: (String) -> Unit = {}
