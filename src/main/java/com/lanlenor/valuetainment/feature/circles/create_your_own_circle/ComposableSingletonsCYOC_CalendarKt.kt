/*
 * Holds one stored composable lambda that renders each CalendarDay through DefaultDay, for use as
 * default day content.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.runtime.Composable

object ComposableSingletonsCYOC_CalendarKt {
  internal val defaultDayContent: @Composable (CalendarDay) -> Unit = {
    DefaultDay(it)
  }
}
