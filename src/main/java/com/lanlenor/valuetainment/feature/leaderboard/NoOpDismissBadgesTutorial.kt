package com.lanlenor.valuetainment.feature.leaderboard

/**
 * A no-argument no-op, kept apart from Action2 as its own reference.
 */
private val NoOpDismissBadgesTutorial: () -> Unit = {}
