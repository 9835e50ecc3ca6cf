/*
 * Renders one file attachment in a chat as a rounded gray card: an attachment icon, the file name
 * and an optional size line, then a trailing control chosen by the caller's flags. While
 * uploading, that control is an indeterminate spinner that calls the cancel callback when tapped;
 * otherwise it is a download icon that calls the download callback. All state comes from the
 * parameters, so the caller must recompose with new flags to switch controls. The only remembered
 * value is the icon tint.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.gray300
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.gray600

/**
 * isUploading takes priority over isDownloadStarted, which only affects the download icon's tint.
 * Both callbacks are nullable, and taps do nothing when they are null.
 */
@Composable
fun FileMessageItem(
    name: String,
    size: String,
    isDownloadStarted: Boolean,
    modifier: Modifier = Modifier,
    isUploading: Boolean = false,
    onDownload: (() -> Unit)? = null,
    onCancelProgress: (() -> Unit)? = null,
) {
    // The caller's modifier is applied only to the outer card; the inner layout builds its own
    // modifiers.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Gray100)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(MinnectIcons.attachment),
                contentDescription = null
            )
            // weight(1f) makes the text column take the space left over, so the leading icon and
            // trailing control keep their natural size.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp, vertical = 15.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // maxLines = 1 keeps long names to one line, so every card has the same height.
                Text(
                    text = name,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                // An empty size string drops the second line entirely rather than leaving a blank
                // gap.
                if (size.isNotEmpty()) {
                    Text(
                        text = size,
                        color = gray600,
                        lineHeight = 20.sp,
                        fontSize = 12.sp
                    )
                }
            }

            if(isUploading)
            {
                // The spinner has no progress value, so it animates without showing a percentage;
                // the whole 20dp circle is the tap target for cancelling.
                CircularProgressIndicator(modifier = Modifier.size(20.dp).clickable {
                    onCancelProgress?.invoke()
                }, color = gray500, strokeWidth = 2.dp)
            } else {
                // Dimmed once the download has been started
                val tint = remember(isDownloadStarted) {
                    // remember keys on isDownloadStarted, so the tint is recomputed only when that
                    // flag flips.
                    if (isDownloadStarted) gray300 else gray500
                }
                Icon(
                    painter = painterResource(MinnectIcons.download),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // The tap still fires after the download has started; only the tint
                        // changes.
                        onDownload?.invoke()
                    },
                    tint = tint
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    MinnectTheme {
        // The arguments show the uploading state, so the preview draws the spinner instead of the
        // download icon.
        FileMessageItem(
            "Media Kit Fall 2021",
            "355 MB",
            false,
            isUploading = true,
            onDownload = {}
        )
    }
}
