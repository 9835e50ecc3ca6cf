/*
 * Keeps one stored composable lambda that draws the circle-creation button icon at 30 dp.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.common.MinnectIcons

object ComposableSingletonsCOYC_ComposablesKt {
  /**
   * Passing Color.Unspecified as the tint applies no tint, so the icon keeps its artwork colours
   * instead of the surrounding content colour.
   */
  internal val cyocButtonIcon: @Composable () -> Unit = {
    Icon(painterResource(MinnectIcons.CYOCButtonIcon), "Create Your Own Circles Icon",
        Modifier.size(30.dp), Color.Unspecified)
  }
}
