/*
 * Declares a private callback that takes no arguments, does nothing and returns Unit.
 */
package com.lanlenor.valuetainment.feature.leaderboard

private val NoOpViewBadgesGallery: () -> Unit = {}
