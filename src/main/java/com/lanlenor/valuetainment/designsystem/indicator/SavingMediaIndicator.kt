/*
 * Shows a small status badge for a media download, choosing what to draw from the DownloadEvents
 * value it is given. Started and Waited show a stop icon inside a spinning ring. Downloading shows
 * the same icon inside a ring filled by the fraction progress over size. DownloadFailed shows an
 * error image, and any other event shows a download icon. A preview renders the Downloading case.
 */
package com.lanlenor.valuetainment.designsystem.indicator

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.blue600
import com.lanlenor.valuetainment.theme.gray300
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * The tint reaches only the Icon children; the error Image and the progress ring keep their own
 * fixed colors.
 */
@Composable
fun SavingMediaIndicator(
    downloadProgress: DownloadEvents,
    modifier: Modifier = Modifier,
    tint: Color = Color.White
) {
    // Centered alignment stacks each branch's children on one center point, and later children are
    // drawn over earlier ones.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        when (downloadProgress) {
            is DownloadEvents.Started, is DownloadEvents.Waited -> {
                // The 12dp stop icon sits in the middle of the 26dp ring drawn after it, so the
                // ring encircles it.
                Icon(
                    painter = painterResource(id = MinnectIcons.stop),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = tint
                )
                // Without a progress argument the ring spins indeterminately, since these states
                // carry no byte counts here.
                CircularProgressIndicator(
                    modifier = Modifier.size(26.dp),
                    color = blue600,
                    strokeWidth = 2.dp,
                    trackColor = gray300
                )
            }
            is DownloadEvents.Downloading -> {
                Icon(
                    painter = painterResource(id = MinnectIcons.stop),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = tint
                )
                // The fill is progress divided by size as floats, read inside the lambda; for
                // example, progress 40 and size 100 give 0.4, a ring 40 percent full.
                CircularProgressIndicator(
                    progress = { downloadProgress.progress.toFloat() / downloadProgress.size.toFloat() },
                    modifier = Modifier.size(26.dp),
                    color = blue600,
                    strokeWidth = 2.dp,
                    trackColor = gray300
                )
            }
            is DownloadEvents.DownloadFailed -> {
                // This uses Image rather than Icon, so the error graphic keeps its own colors and
                // ignores tint.
                Image(
                    painter = painterResource(id = MinnectIcons.errorFilled),
                    contentDescription = null
                )
            }
            else -> {
                // Any event not matched above lands here. No size is set, so Icon's default sizing
                // applies.
                Icon(
                    painter = painterResource(id = MinnectIcons.download),
                    contentDescription = null,
                    tint = tint
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // The preview is wrapped in the app theme so that themed values resolve as they do at runtime.
    MinnectTheme {
        SavingMediaIndicator(
            downloadProgress = DownloadEvents.Downloading("", 40L, 100L),
            modifier = Modifier.size(32.dp),
            tint = Color.White
        )
    }
}
