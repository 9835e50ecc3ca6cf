/*
 * Draws a chat top bar for a circle with a back button, a round avatar, a tappable title and
 * subtitle, an optional reload button and an overflow menu. The connection flag picks the brush
 * for the avatar's halo. Every action is an optional callback called through a safe call, so a
 * null callback turns that control into a no-op. Two remembered flags held only inside this
 * composable open and close the menu and show the check mark on the pins filter item, so that mark
 * reflects taps made here and not any state the caller keeps.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.base.extensions.conditional
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.designsystem.button.MinnectBackButton
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.circlesConnectedHaloColor
import com.lanlenor.valuetainment.theme.circlesDisconnectedHaloColor
import com.lanlenor.valuetainment.theme.colorLeagueFadedText
import kotlin.math.floor

@Composable
fun SubtitledTopBar(
    modifier: Modifier = Modifier,
    isConnected: Boolean = false,
    title: String,
    subtitle: String,
    avatarUrl: String,
    onBackClicked: (() -> Unit)? = null,
    onAvatarClicked: (() -> Unit)? = null,
    onTitleClicked: (() -> Unit)? = null,
    onOptionsClicked: (() -> Unit)? = null,
    onAllPinsClicked: (() -> Unit)? = null,
    onFilterButtonTapped: (() -> Unit)? = null,
    onRefreshPinsClicked: (() -> Unit)? = null,
    showRefreshPins: Boolean = false
) {
    // Both flags are local to this call site and start false each time the bar enters composition;
    // `expanded` is the menu's visibility and `isSelected` is the check mark on "Synced Pins".
    val expanded = remember { mutableStateOf(false) }
    val isSelected = remember { mutableStateOf(false) }
    // Keyed on `isConnected`, so the halo brush is picked again whenever the connection state
    // flips, and is reused across other recompositions.
    val brush: Brush = remember(isConnected) {
        if (isConnected) {
            circlesConnectedHaloColor
        } else {
            circlesDisconnectedHaloColor
        }
    }

    val circlesProfileSize: Dp = 36.dp
    // Halo thickness scales with the avatar size
    val strokeWidth: Dp = remember {
        // Worked number: 36 / 18 = 2.0, and floor keeps it at 2 dp.
        floor(circlesProfileSize.value / 18).dp
    }
    // The caller's modifier comes first, and the vertical padding is added after it.
    Row(
        modifier = modifier
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MinnectBackButton(
            onClick = { onBackClicked?.invoke() },
            containerColor = Color.Transparent
        )
        // `weight(1f)` lets this middle section take all width left over after the back button and
        // the 48 dp trailing buttons, so those keep their size.
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The border is drawn at the full 36 dp size before the 3 dp padding. The later circle
            // clip therefore applies to the inset image, which leaves a gap between the halo and
            // the photo. Exactly one of the two conditional blocks runs, and both use the brush
            // chosen above. The placeholder painter is shown while the URL loads.
            AsyncImage(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(circlesProfileSize)
                    .conditional(isConnected) {
                        this.border(
                            strokeWidth,
                            brush,
                            CircleShape
                        ).padding(3.dp)
                            .clip(CircleShape)
                    }
                    .conditional(!isConnected) {
                        this.border(strokeWidth, brush, CircleShape).padding(3.dp)
                            .clip(CircleShape)
                    }
                    .clickable { onAvatarClicked?.invoke() },
                model = avatarUrl,
                placeholder = painterResource(id = MinnectIcons.defaultAvatar),
                contentDescription = "Circle Thumbnail",
                contentScale = ContentScale.Crop
            )
            // The whole text column is one click target that calls `onTitleClicked`. Its own
            // `weight(1f)` makes it fill the space after the avatar.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onTitleClicked?.invoke() }
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = title,
                    fontSize = 14.sp,
                    lineHeight = 17.sp,
                    fontWeight = FontWeight.Bold,
                )

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = subtitle,
                    fontSize = 11.sp,
                    lineHeight = 17.sp,
                    fontWeight = FontWeight(500),
                    color = colorLeagueFadedText,
                )
            }

        }
        // The reload button appears only when `showRefreshPins` is true. It can still do nothing
        // if `onRefreshPinsClicked` is null.
        if(showRefreshPins) {
            IconButton(
                onClick = { onRefreshPinsClicked?.invoke() },
                modifier = Modifier
                    .size(48.dp)
            ) {
                Icon(
                    painter = painterResource(MinnectIcons.reload),
                    contentDescription = "Reload",
                    tint = Color.Unspecified
                )
            }
        }
        // Wrapping the button and the menu in one Box makes the DropdownMenu open anchored at the
        // overflow button.
        Box(
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
        ) {
            // Each tap toggles the menu. `Color.Unspecified` keeps the icon's own colours instead
            // of tinting it.
            IconButton(
                onClick = { expanded.value = !expanded.value },
                modifier = Modifier
                    .size(48.dp)
            ) {
                Icon(
                    imageVector = MinnectIcons.more, contentDescription = "Select pin",
                    tint = Color.Unspecified
                )
            }

            // Tapping outside the menu or pressing back calls `onDismissRequest`, which only
            // closes the menu.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                offset = DpOffset(0.dp, 0.dp),
            ) {
                // "Circle Details" calls the same callback as tapping the title, then closes the
                // menu.
                DropdownMenuItem(
                    modifier = Modifier
                        .height(28.dp)
                        .width(240.dp),
                    text = {
                        Text(
                            text = "Circle Details",
                        )
                    },
                    onClick = {
                        onTitleClicked?.invoke()
                        expanded.value = false
                    })
                HorizontalDivider(thickness = 0.5.dp)
                // `isSelected` flips before the callback runs, so the check mark shows after an
                // odd number of taps. For example, after two taps it is hidden again, whatever the
                // caller did with the filter.
                DropdownMenuItem(
                    modifier = Modifier
                        .height(28.dp)
                        .width(240.dp),
                    text = {
                        Text(
                            text = "Synced Pins",
                        )
                    },
                    onClick = {
                        isSelected.value = !isSelected.value
                        onFilterButtonTapped?.invoke()
                        expanded.value = false
                    },
                    trailingIcon = {
                        if (isSelected.value) {
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = "Selected",
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    })
            }
        }
    }
}

/**
 * Connected variant with the halo's connected brush; every callback except refresh is left null,
 * and the reload button stays hidden because `showRefreshPins` defaults to false.
 */
@Preview
@Composable
private fun Preview() {
    MinnectTheme {
        SubtitledTopBar(
            title = "Title here",
            subtitle = "Subtitle here",
            isConnected = true,
            avatarUrl = "https://photos.example/avatar.jpg",
            onRefreshPinsClicked = {}
        )
    }
}


/**
 * Same as the connected preview except `isConnected` is false, so the halo uses the disconnected
 * brush.
 */
@Preview(name = "connectionlost")
@Composable
private fun PreviewConnectionLost() {
    MinnectTheme {
        SubtitledTopBar(
            title = "Title here",
            subtitle = "Subtitle here",
            isConnected = false,
            avatarUrl = "https://photos.example/avatar.jpg",
            onRefreshPinsClicked = {}
        )
    }

}
