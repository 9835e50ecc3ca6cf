/*
 * Draws one chat video message: a cropped thumbnail, a duration badge, an overlay chosen by the
 * status string, an optional save indicator and, for failed uploads, a red failure row. The status
 * drives everything. "uploading" shows a loader and an optional cancel button, and "retry" shows a
 * reload icon plus the failure row. Any other value shows a play button. Both the play button and
 * the thumbnail call playVideo with attachmentUrl, but only outside the "uploading" and "retry"
 * states. Save progress comes in as a DownloadEvents value from the caller, and taps on the
 * indicator go back out through onSaveClick.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.conditional
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.formatter.MillisToTimeFormatter
import com.lanlenor.valuetainment.designsystem.VideoCancelButton
import com.lanlenor.valuetainment.designsystem.indicator.SavingMediaIndicator
import com.lanlenor.valuetainment.theme.blackAlpha40
import com.lanlenor.valuetainment.theme.components.Loader
import com.lanlenor.valuetainment.theme.white
import com.lanlenor.valuetainment.voice.service.DownloadEvents

@Composable
fun VideoMessageContent(
    playVideo: (String) -> Unit,
    cancelUpload: (() -> Unit)?,
    attachmentUrl: String,
    thumbnailUrl: String?,
    durationSec: Float?,
    status: String,
    hasSavingLink: Boolean,
    savingDownloadProgress: DownloadEvents,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Used only by the duration badge; the save indicator builds its own 6dp rounded shape.
    val badgeShape = RoundedCornerShape(6.dp)

    Box(modifier = modifier) {

        // The same drawable serves as both the loading placeholder and the error image, so a
        // failed thumbnail looks the same as one still loading.
        AsyncImage(
            model = thumbnailUrl,
            contentDescription = stringResource(R.string.description),
            modifier = Modifier
                .padding(vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Black)
                .size(318.dp)
                // The thumbnail only plays the video once it is neither uploading nor failed
                .conditional(status != "uploading" && status != "retry") {
                    clickable { playVideo(attachmentUrl) }
                },
            placeholder = painterResource(id = R.drawable.video_placeholder),
            error = painterResource(id = R.drawable.video_placeholder),
            contentScale = ContentScale.Crop
        )

        // Keyed on durationSec, so the formatting reruns only when the duration changes. Seconds
        // are converted to milliseconds and truncated, so 4.7f becomes 4700L; a null duration
        // shows the dash placeholder instead.
        val formattedDuration = remember(durationSec) {
            durationSec?.let { MillisToTimeFormatter.format((it * 1000).toLong()) }
                ?: "——:——"
        }

        // Declared after the image, so it draws on top of it. The padding before clip sets the
        // 20dp offset from the corner, and the padding after background sets the 5dp inner
        // spacing.
        Text(
            text = formattedDuration,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 20.dp, bottom = 20.dp)
                .clip(badgeShape)
                .background(blackAlpha40)
                .padding(5.dp),
            color = white,
            fontSize = 13.sp,
            fontWeight = FontWeight(500),
            lineHeight = 18.sp
        )

        // Overlays are Box children declared after the thumbnail, so they draw above it, centred
        // or pinned by their own align.
        when {
            status == "uploading" -> {
                Loader(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White
                )
                // The cancel button appears only when the caller passes a non-null cancelUpload.
                cancelUpload?.let {
                    VideoCancelButton(
                        onClick = it,
                        modifier = Modifier
                            .padding(top = 16.dp, end = 8.dp)
                            .align(Alignment.TopEnd),
                    )
                }
            }

            status == "retry" -> {
                // Has no click handler, and the thumbnail click is also disabled in this state, so
                // no tap in this composable responds while the status is "retry".
                Image(
                    painter = painterResource(MinnectIcons.reloadCircle),
                    contentDescription = "retry",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clip(CircleShape)
                        .background(Color(0x23000000))
                        .shadow(elevation = 1.dp, shape = CircleShape)
                )
            }

            else -> {
                // Clip comes before clickable, so the ripple stays circular. Padding comes after
                // size(64.dp), so it insets the icon inside the 64dp circle, 20dp from the start
                // and 16dp from the end.
                Image(
                    painter = painterResource(MinnectIcons.playTriangle),
                    contentDescription = "play",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clip(CircleShape)
                        .clickable { playVideo(attachmentUrl) }
                        .background(blackAlpha40)
                        .size(64.dp)
                        .padding(start = 20.dp, top = 18.dp, end = 16.dp, bottom = 18.dp)
                )
            }
        }
        if (hasSavingLink) {
            // This local val shadows the modifier parameter, so inside this block modifier means
            // the indicator's styling, not the caller's modifier.
            val modifier =  Modifier
                .size(32.dp)
                .background(blackAlpha40, RoundedCornerShape(6.dp))
                .padding(4.dp)
            // Aligned TopEnd with an 8dp end padding like the cancel button, so while uploading
            // with a saving link both share the same corner.
            Box(
                modifier = Modifier
                    .padding(top = 20.dp, end = 8.dp)
                    .align(Alignment.TopEnd)
            ) {
                // Clickable is chained after padding(4.dp), so the tappable area is the 24dp
                // content region inside the 32dp badge.
                SavingMediaIndicator(
                    downloadProgress = savingDownloadProgress,
                    tint = Color.White,
                    modifier = modifier
                        .clickable {
                            onSaveClick()
                        }
                )
            }
        }
    }
    // Emitted after the Box as its sibling, not inside it, so the caller's parent layout decides
    // where this row goes.
    if (status == "retry") {
        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(MinnectIcons.reload),
                contentDescription = "Failure",
                modifier = Modifier.size(20.dp),
                tint = Color(0xFFEF4444)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.chat_screen_video_upload_failed_retry),
                modifier = Modifier,
                color = Color(0xFFDC2626),
                fontSize = 13.sp,
                fontFamily = FontFamily(Font(R.font.manrope)),
                fontWeight = FontWeight(700),
                lineHeight = 18.sp,
            )
        }
    }
}

@Composable
@Preview
fun VideoMessageContentPreview() {
    // An empty status falls through to the play-button branch, and durationSec 4.7f formats from
    // 4700 ms.
    VideoMessageContent(
        playVideo = {},
        cancelUpload = {},
        attachmentUrl = "",
        thumbnailUrl = "",
        durationSec = 4.7f,
        status = "",
        hasSavingLink = true,
        savingDownloadProgress = DownloadEvents.Downloading("12", 40L, 100L),
        onSaveClick = {},
        modifier = Modifier.padding(start = 48.dp)
    )
}
