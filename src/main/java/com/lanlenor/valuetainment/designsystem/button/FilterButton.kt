/*
 * Provides a filter icon button and a variant that can show a small red dot on it. FilterButton is
 * a filled icon button with a gray container and a gray filter icon, sized by its size parameter.
 * BadgeFilterButton puts a FilterButton in a Box and, when showBadge is true, draws the dot over
 * its top end. The caller's modifier goes on the Box, so the inner button keeps its own default
 * size.
 */
package com.lanlenor.valuetainment.designsystem.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.red500

@Composable
fun FilterButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  size: Dp = 48.dp
) {
  IconButton(
    onClick = onClick,
    modifier = modifier.size(size),
    colors = IconButtonDefaults.filledIconButtonColors(
      containerColor = gray200
    )
  ) {
    Icon(
      painter = painterResource(id = MinnectIcons.filterSolid),
      contentDescription = "FilterButton",
      tint = gray500
    )
  }
}

@Composable
fun BadgeFilterButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  showBadge: Boolean = false
) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart
  ) {
    // The button gets no modifier or size here, so it is always the default 48dp, and the Box
    // wraps to that size.
    FilterButton(onClick = onClick)
    // When showBadge is false, no dot is drawn and only the button appears.
    if (showBadge) {
      // Padding comes before size, so the dot is 8dp wide and sits 4dp in from the top and end
      // edges. Its align overrides the Box's TopStart for this child only.
      Box(
        modifier = Modifier
          .padding(4.dp)
          .clip(CircleShape)
          .size(8.dp)
          .background(red500)
          .align(Alignment.TopEnd)
      )
    }
  }
}
