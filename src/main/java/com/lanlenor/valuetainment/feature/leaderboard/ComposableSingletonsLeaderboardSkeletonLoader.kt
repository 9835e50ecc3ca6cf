package com.lanlenor.valuetainment.feature.leaderboard

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object ComposableSingletonsLeaderboardSkeletonLoader {
  internal val `lambda-1`: @Composable () -> Unit = {}

  internal val `lambda-2`: @Composable () -> Unit = {}

  internal val `lambda-3`: @Composable () -> Unit = {}

  internal val `lambda-4`: @Composable () -> Unit = {}

  internal val `lambda-5`: @Composable () -> Unit = {}

  internal val `lambda-6`: @Composable () -> Unit = {}

  internal val `lambda-7`: @Composable () -> Unit = {}

  internal val `lambda-8`: @Composable () -> Unit = {}

  internal val `lambda-9`: @Composable () -> Unit = {}

  // Indicator fixed on the second tab, with the default indicator height.
  internal val `lambda-10`: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
    TabRowDefaults.SecondaryIndicator(
        modifier = Modifier.tabIndicatorOffset(tabPositions[1]),
        color = Color.Black,
    )
  }

  internal val `lambda-11`: @Composable () -> Unit = {}

  internal val `lambda-12`: @Composable () -> Unit = {}

  internal val `lambda-13`: @Composable () -> Unit = {}

  internal val `lambda-14`: @Composable () -> Unit = {}

  internal val `lambda-15`: @Composable () -> Unit = {}

  internal val `lambda-16`: @Composable () -> Unit = {}
}
