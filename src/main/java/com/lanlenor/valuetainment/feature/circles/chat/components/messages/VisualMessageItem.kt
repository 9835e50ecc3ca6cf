/*
 * Shows a chat message's image or video thumbnail, loaded asynchronously into a black box with
 * rounded corners, and adds overlays based on its state. While an upload is in progress it shows a
 * centered spinner and a cancel button at the top end. Otherwise a play button appears only when a
 * play callback is given. A duration badge sits at the bottom end whenever a duration is present.
 * The whole box is clickable only when a play callback exists.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.conditional
import com.lanlenor.valuetainment.core.formatter.MillisToTimeFormatter
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.blackAlpha40
import com.lanlenor.valuetainment.theme.white

@Composable
fun VisualMessageItem(
    thumbnailUrl: String,
    durationSec: Int?,
    modifier: Modifier = Modifier,
    isUploading: Boolean = false,
    onPlayClick: (() -> Unit)? = null,
    onCancelProgressClick: (() -> Unit)? = null
) {
    // Keyed on the callback reference, so a new lambda instance re-runs the null check; the result
    // depends only on whether a callback was passed.
    val hasPlayClick = remember(onPlayClick) { onPlayClick != null }
    Box(
        modifier = modifier.conditional(hasPlayClick) {
            clickable { onPlayClick?.invoke() }
        }
    ) {
        // The same placeholder drawable covers both loading and failure. The clip is applied
        // before the background, so the black fill keeps the 8dp rounded corners, and Crop fills
        // the box by trimming overflow.
        AsyncImage(
            model = thumbnailUrl,
            contentDescription = stringResource(R.string.description),
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Black)
                .fillMaxSize(),
            placeholder = painterResource(id = R.drawable.video_placeholder),
            error = painterResource(R.drawable.video_placeholder),
            contentScale = ContentScale.Crop
        )
        // Uploading takes priority: while isUploading is true the play button is not drawn even if
        // onPlayClick is set, yet the box itself stays clickable when a callback exists.
        if (isUploading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .size(50.dp),
                color = white,
                strokeWidth = 5.dp
            )
            // The cancel button is shown for every upload; if onCancelProgressClick is null, a tap
            // does nothing.
            IconButton(
                onClick = { onCancelProgressClick?.invoke() },
                modifier = Modifier.align(alignment = Alignment.TopEnd)
            ) {
                Icon(Icons.Outlined.Cancel, contentDescription = null)
            }
        } else if (hasPlayClick) {
            // The play button is reached only when not uploading and a play callback was given,
            // and it calls the same callback as the box click.
            IconButton(
                onClick = { onPlayClick?.invoke() },
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(10.dp)
            ) {
                Icon(
                    Icons.Outlined.PlayCircle,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.background,
                    modifier = Modifier.size(57.33333.dp)
                )
            }
        }
        // A null durationSec hides the badge entirely, as in the image previews; zero still shows
        // a badge.
        durationSec?.let {
            // Duration is given in seconds; the formatter expects milliseconds
            val duration = remember(durationSec) {
                // Example: durationSec = 80 gives 80 * 1000f = 80000f, passed as 80000 ms.
                // Multiplying by a Float keeps large second counts from wrapping past Int range
                // before the Long conversion.
                MillisToTimeFormatter.format((it * 1000f).toLong())
            }
            // The outer 12dp padding offsets the badge from the corner, and the 5dp padding after
            // the clip and background spaces the text inside the translucent rounded pill.
            Text(
                text = duration,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.dp, bottom = 12.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(blackAlpha40)
                    .padding(5.dp),
                color = white,
                fontSize = 13.sp,
                fontWeight = FontWeight(500),
                lineHeight = 18.sp
            )
        }
    }
}

@Preview
@Composable
private fun PreviewVideo() {
    MinnectTheme {
        // No play callback is passed, so this preview shows the thumbnail and duration badge
        // without a play button.
        VisualMessageItem(
            thumbnailUrl = "https://wallpapers.com/images/hd/best-facebook-profile-pictures-5cmto2v7bs9olykk.jpg",
            durationSec = 80,
            modifier = Modifier.size(270.dp, 180.dp)
        )
    }
}

@Preview
@Composable
private fun PreviewSmallImage() {
    MinnectTheme {
        VisualMessageItem(
            thumbnailUrl = "https://images.unsplash.com/photo-1531427186611-ecfd6d936c79",
            durationSec = null,
            modifier = Modifier
                .width(120.dp)
                .height(240.dp)
        )
    }
}

@Preview
@Composable
private fun PreviewLoading() {
    MinnectTheme {
        // No cancel callback is passed, so the cancel button here is drawn but does nothing when
        // tapped.
        VisualMessageItem(
            thumbnailUrl = "https://images.unsplash.com/photo-1531427186611-ecfd6d936c79",
            durationSec = null,
            modifier = Modifier
                .width(270.dp)
                .height(120.dp),
            isUploading = true
        )
    }
}
