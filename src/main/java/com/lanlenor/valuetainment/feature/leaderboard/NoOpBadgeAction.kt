/*
 * Declares a private callback that takes a String, ignores it and does nothing.
 */
package com.lanlenor.valuetainment.feature.leaderboard

private val NoOpBadgeAction: (String) -> Unit = {}
