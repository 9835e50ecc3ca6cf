/*
 * Wraps the pull-refresh indicator with black content on a white background by default, passing
 * every argument to the library by position.
 */
package com.lanlenor.valuetainment.designsystem.swiperefresh

import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun MinnectPullRefreshIndicator(
  refreshing: Boolean,
  state: PullRefreshState,
  modifier: Modifier = Modifier,
  contentColor: Color = Color.Black,
  backgroundColor: Color = Color.White,
) {
  // The library takes backgroundColor before contentColor, so swapping these two arguments would
  // swap the colors.
  PullRefreshIndicator(
    refreshing,
    state,
    modifier,
    backgroundColor,
    contentColor
  )
}
