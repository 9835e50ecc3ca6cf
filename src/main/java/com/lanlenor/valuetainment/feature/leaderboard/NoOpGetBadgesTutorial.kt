package com.lanlenor.valuetainment.feature.leaderboard

/**
 * A String-taking no-op; its reference differs from Action1 and Action7.
 */
private val NoOpGetBadgesTutorial: (String) -> Unit = {}
