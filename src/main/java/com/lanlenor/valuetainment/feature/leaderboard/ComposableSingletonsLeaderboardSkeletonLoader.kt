/*
 * Keeps composable lambdas in one object, so each is created once and the same instance is reused
 * wherever it is passed. Every value except the tab indicator is an empty slot that draws nothing.
 * The indicator reads only the second entry of its tab positions, so callers must supply at least
 * two tabs or the lookup throws.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object, it is initialized on first access, and its lambdas then live for the rest of
 * the process.
 */
object ComposableSingletonsLeaderboardSkeletonLoader {
  internal val scorecardTitleSkeletonContent: @Composable () -> Unit = {}

  internal val scorecardLeftValueSkeletonContent: @Composable () -> Unit = {}

  internal val scorecardRightValueSkeletonContent: @Composable () -> Unit = {}

  internal val scorecardLabelSkeletonContent: @Composable () -> Unit = {}

  internal val scorecardCaptionSkeletonContent: @Composable () -> Unit = {}

  /**
   * Each badge slot is its own empty lambda, so any one of them can be given content without
   * changing the scorecard slots above.
   */
  internal val badgeTitleSkeletonContent: @Composable () -> Unit = {}

  internal val badgeTileImageSkeletonContent: @Composable () -> Unit = {}

  internal val badgeTileTitleSkeletonContent: @Composable () -> Unit = {}

  internal val badgeTileDateSkeletonContent: @Composable () -> Unit = {}

  // Indicator fixed on the second tab, with the default indicator height.
  internal val userTypeTabIndicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
    TabRowDefaults.SecondaryIndicator(
        modifier = Modifier.tabIndicatorOffset(tabPositions[1]),
        color = Color.Black,
    )
  }

  internal val userTypeChipSkeletonContent: @Composable () -> Unit = {}

  internal val userTypeCaptionSkeletonContent: @Composable () -> Unit = {}

  internal val userRankSkeletonContent: @Composable () -> Unit = {}

  internal val userAvatarSkeletonContent: @Composable () -> Unit = {}

  internal val userNameSkeletonContent: @Composable () -> Unit = {}

  internal val userScoreSkeletonContent: @Composable () -> Unit = {}
}
