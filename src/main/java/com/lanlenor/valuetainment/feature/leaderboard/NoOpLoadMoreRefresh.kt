/*
 * Declares a private callback that takes a String and two Ints, and ignores all three.
 */
package com.lanlenor.valuetainment.feature.leaderboard

private val NoOpLoadMoreRefresh: (String, Int, Int) -> Unit = { _, _, _ -> }
