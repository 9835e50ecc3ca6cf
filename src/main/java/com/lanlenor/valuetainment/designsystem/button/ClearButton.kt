/*
 * Draws a small round gray card with a white cancel icon that runs two callbacks when tapped:
 * first the caller's onClick, then the optional clearAutoCompletion. Both callbacks are merged
 * into one remembered lambda, and that lambda is the card's click handler. The card size and the
 * icon size are set separately, and iconPadding sits between them.
 */
package com.lanlenor.valuetainment.designsystem.button

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.Gray400

/**
 * The Material Card overload that takes onClick is experimental, so it needs this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClearButton(
  onClick: () -> Unit,
  clearAutoCompletion: () -> Unit = {},
  modifier: Modifier = Modifier,
  iconPadding: Dp = 1.dp,
  cardSize: Dp = 21.dp,
  size: Dp = 20.dp
) {
  // Keyed on both callbacks, so the merged lambda is rebuilt only when either one changes and
  // never holds an old callback.
  val onClickAndClear = remember(onClick, clearAutoCompletion) {
    {
      // onClick always runs before clearAutoCompletion. The default clearAutoCompletion does
      // nothing.
      onClick()
      clearAutoCompletion()
    }
  }
  Card(
    onClick = onClickAndClear,
    modifier = modifier.size(cardSize),
    shape = CircleShape,
    backgroundColor = Gray400,
    elevation = 0.dp
  ) {
    Icon(
      painter = painterResource(id = MinnectIcons.cancelWhite),
      contentDescription = "CancelIcon",
      modifier = Modifier
        .padding(iconPadding)
        .size(size),
      tint = Color.White
    )
  }
}
