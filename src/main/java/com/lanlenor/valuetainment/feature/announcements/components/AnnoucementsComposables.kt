/*
 * Builds the shared chrome for announcement screens. A scaffold's top row holds a round back
 * button and a pill card that calls showBottomSheet and labels the audience as all clients or a
 * custom list. The file also has a back button that ignores repeat taps and a round play button.
 * In the scaffold, every color comes from one check: a transparent background gets black icons and
 * light fills, and any other background gets white icons on gray. Callers supply the navigation
 * and sheet callbacks. The only state kept here is the back button's last accepted click time.
 */
package com.lanlenor.valuetainment.feature.announcements.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.black

/**
 * Draws its own top bar and hands content the Scaffold's PaddingValues, which include that bar's
 * height.
 */
@Composable
fun VideoTextAnnouncementScaffold(
  backgroundColor: Color = Color.Transparent,
  modifier: Modifier = Modifier,
  content: @Composable (PaddingValues) -> Unit,
  popBackNavigation: () -> Unit = {},
  isAllClients: Boolean = false,
  showBottomSheet: () -> Unit = {},
) {
  Scaffold(
    modifier = modifier,
    topBar = {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .background(backgroundColor),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
      ) {
        IconButton(
          modifier = Modifier
            .size(48.dp)
            .background(
              color = if (backgroundColor == Color.Transparent) {
                Color.Black.copy(alpha = 0.05f)
              } else {
                Color.Gray
              },
              shape = CircleShape,
            ),
          onClick = popBackNavigation,
        ) {
          Icon(
            painter = painterResource(R.drawable.stripe_link_back),
            contentDescription = "Back button",
            tint = if (backgroundColor == Color.Transparent) {
              Color.Black
            } else {
              Color.White
            },
          )
        }
        // Remembered so the same source survives recomposition. With indication = null, the pill
        // shows no ripple and a tap only calls showBottomSheet.
        val interactionSource = remember { MutableInteractionSource() }
        Card(
          modifier = Modifier
            .align(Alignment.CenterVertically)
            .clickable(
              interactionSource,
              indication = null,
              onClick = {
                showBottomSheet()
              },
            ),
          colors = CardDefaults.cardColors(
            containerColor = if (backgroundColor == Color.Transparent) {
              Color.White
            } else {
              Color.Gray
            },
          ),
          elevation = CardDefaults.cardElevation(
            defaultElevation = 14.dp,
          ),
          shape = RoundedCornerShape(48),
        ) {
          Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // isAllClients picks one of two string resources. The text and the icon tint follow
            // the same transparent check as the back arrow.
            Text(
              if (isAllClients) {
                stringResource(R.string.all_my_clients)
              } else {
                stringResource(R.string.custom_client_list)
              },
              color = if (backgroundColor == Color.Transparent) Color.Black else Color.White,
              fontFamily = FontFamily(Font(R.font.manrope_regular)),
            )
            Spacer(Modifier.width(8.dp))
            Icon(
              painter = painterResource(R.drawable.clientlistvector),
              contentDescription = "client list vector",
              tint = if (backgroundColor == Color.Transparent) Color.Black else Color.White,
            )
          }
        }
      }
    },
    content = content,
  )
}

@Preview(showBackground = true)
@Composable
private fun AnnouncementScaffoldPreview() {
  // Exercises the default transparent branch with the all-clients label.
  VideoTextAnnouncementScaffold(
    isAllClients = true,
    popBackNavigation = {},
    content = {},
  )
}

@Preview(showBackground = true)
@Composable
private fun AnnouncementScaffoldCustomClientPreview() {
  // Black background exercises the gray and white branch with the custom-list label.
  VideoTextAnnouncementScaffold(
    backgroundColor = Color.Black,
    isAllClients = false,
    popBackNavigation = {},
    content = {},
  )
}

@Composable
fun AnnouncementBackButton(
  popBackNavigation: () -> Unit = {},
  modifier: Modifier = Modifier,
  arrowColor: Color = black.copy(alpha = 0.05f),
  color: Color
) {
  // Holds the time in milliseconds of the last accepted click. It starts at 0, so the first click
  // always passes.
  var lastPopped by remember { mutableStateOf(0L) }
  // The caller's modifier comes first, then the fixed 48dp size. arrowColor fills the circle,
  // while color tints the icon.
  val backButton = modifier
    .size(48.dp)
    .background(
      color = arrowColor,
      shape = CircleShape,
    )
  // Rebuilt only when popBackNavigation changes. Because lastPopped is delegated state, the
  // remembered lambda still reads and writes its current value. Example: an accepted click at
  // 10000 followed by one at 11500 is dropped, since 1500 is not over 2000. A click at 12001
  // passes, since 2001 is.
  val onClick = remember(popBackNavigation) {
    {
      val now = System.currentTimeMillis()
      // Only allow a single pop if the previous pop was more than
      // 2 seconds ago.
      if (now - lastPopped > 2_000) {
        lastPopped = now
        popBackNavigation()
      }
    }
  }
  IconButton(
    modifier = backButton,
    onClick = onClick,
  ) {
    Icon(
      painter = painterResource(R.drawable.stripe_link_back),
      contentDescription = "Back button",
      tint = color,
    )
  }
}

@Composable
fun AnnouncementMediaButton(
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {},
  containerColor: Color = black.copy(alpha = 0.6f),
  iconColor: Color = Color.White,
) {
  // The card is a fixed 56dp circle. The clickable Box fills it, so the whole circle takes taps,
  // and the 24dp play icon sits centered.
  Card(
    modifier = modifier.size(56.dp),
    shape = CircleShape,
    colors = CardDefaults.cardColors(containerColor = containerColor),
  ) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .clickable(onClick = onClick),
      contentAlignment = Alignment.Center
    ) {
      Icon(
        painter = painterResource(id = MinnectIcons.blastPlay),
        contentDescription = "Play",
        modifier = Modifier.size(24.dp),
        tint = iconColor
      )
    }
  }
}

@Preview
@Composable
private fun BackButtonPreview() {
  // Paints the circle white and tints the arrow 70% black.
  AnnouncementBackButton(arrowColor = Color.White, color = Color.Black.copy(alpha = 0.7f))
}

@Composable
@Preview
private fun AnnouncementMediaButtonPreview() {
  // Passes 60% black for both the container and the icon.
  AnnouncementMediaButton(
    containerColor = Color.Black.copy(alpha = 0.6f),
    iconColor = Color.Black.copy(alpha = 0.6f)
  )
}
