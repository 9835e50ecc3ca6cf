package com.lanlenor.valuetainment.feature.leaderboard

/**
 * A no-argument no-op, kept apart from NoOpViewBadgesGallery as its own reference.
 */
private val NoOpDismissBadgesTutorial: () -> Unit = {}
