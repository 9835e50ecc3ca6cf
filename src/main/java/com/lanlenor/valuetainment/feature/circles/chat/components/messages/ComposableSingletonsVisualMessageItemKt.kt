/*
 * Provides three cached composable lambdas for visual messages: two overlay icons and one preview
 * of VisualMessageItem with no media. Each is created once inside the object with its own key and
 * is reused wherever the field is read.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.white

internal object ComposableSingletonsVisualMessageItemKt {
  val cancelVideoIcon: @Composable () -> Unit = composableLambdaInstance(
      /* key = */255797188, /* tracked = */ false, /* block = */ @Composable {
          // Drawn as an Image, so the drawable keeps its own colors and intrinsic size; the null
          // description leaves it out of accessibility announcements.
          Image(painter = painterResource(id = MinnectIcons.cancelVideo),
          contentDescription = null)
        }
      ) as @Composable () -> Unit

  val playCircleIcon: @Composable () -> Unit = composableLambdaInstance(
      /* key = */-567851731, /* tracked = */ false, /* block = */ @Composable {
          // Unlike the cancel icon, this one is fixed at 50 dp and tinted white, which replaces
          // the drawable's own colors.
          Icon(painter = painterResource(id = MinnectIcons.playCircle),
          contentDescription = null,
          modifier = Modifier.size(50.dp),
          tint = white)
        }
      ) as @Composable () -> Unit

  val emptyVisualMessageItemPreview: @Composable () -> Unit = composableLambdaInstance(
      /* key = */-194719581, /* tracked = */ false, /* block = */ @Composable {
          // An empty thumbnail and no duration check the empty-media path at a fixed 200 by 265 dp.
          VisualMessageItem(thumbnailUrl = "",
          durationSec = null,
          modifier = Modifier.size(200.dp, 265.dp))
        }
      ) as @Composable () -> Unit
}
