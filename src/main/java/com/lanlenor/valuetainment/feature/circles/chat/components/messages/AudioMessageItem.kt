/*
 * Draws one audio chat message as a fixed-height card with a round action button, a waveform or
 * download bar, and a time label. The caller supplies all download and playback state, and a null
 * value means a phase is inactive: a null playingProgress means the message is not selected for
 * playback, and a null downloadingProgress means it is not downloading. The only state kept here
 * is a remembered flag that places a full-size transparent tap target over the card while idle. A
 * LaunchedEffect removes that target 400 ms after playback or downloading starts. Every user
 * action goes out through the optional callbacks.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.formatter.MillisToTimeFormatter
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.gray300
import com.lanlenor.valuetainment.theme.Gray400
import com.lanlenor.valuetainment.theme.gray600
import com.lanlenor.valuetainment.theme.gray700
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.red500
import com.lanlenor.valuetainment.voice.waveform.AudioWaveform
import com.lanlenor.valuetainment.voice.waveform.model.AmplitudeType
import com.lanlenor.valuetainment.voice.waveform.model.WaveformAlignment
import kotlinx.coroutines.delay
import kotlin.math.floor

/**
 * Only isDownloaded, isDownloadFailed, isUploading and isPaused are plain flags; the two progress
 * values carry state through whether they are null, and durationSec and size feed only the label.
 */
@Composable
internal fun AudioMessageItem(
    data: WaveFormData?,
    size: String?,
    durationSec: Int?,
    isDownloaded: Boolean,
    isDownloadFailed: Boolean,
    downloadingProgress: Float?,
    playingProgress: Float?,
    isPaused: Boolean,
    modifier: Modifier = Modifier,
    isUploading: Boolean = false,
    onClick: (() -> Unit)? = null,
    onRewind: ((Float) -> Unit)? = null,
    onRewindStart: (() -> Unit)? = null,
    onRewindEnd: (() -> Unit)? = null,
    audioContainerColor: Color = Gray100,
    playIconContainerColor: Color = gray200,
    pendingWaveFormColor: Color = gray700,
    downloadedWaveFormColor: Color = Gray400,
    playIconColor: Color = black,
    progressBrushColor: Color = red500,
) {
    // Selection and downloading are read from nullability, so a progress of 0f still counts as
    // selected or downloading.
    val isSelectedToPlay: Boolean = playingProgress != null
    val isDownloading: Boolean = downloadingProgress != null

    // Remaining time in milliseconds while selected, full duration otherwise; null when
    // durationSec is null, which makes the label fall back to size.
    val remainingTimeOrDuration: Long? =
        if (isSelectedToPlay) {
            // Elapsed seconds are floored, so remaining time rounds up to a whole second: duration
            // 30 and progress 0.33 give floor(9.9) = 9, then (30 − 9) × 1000 = 21000 ms.
            durationSec?.let { duration -> (duration - floor((playingProgress ?: 0f) * duration).toLong()) * 1000L }
        } else {
            durationSec?.let { it * 1000L }
        }

    // A transparent overlay catches taps on the whole item while it is idle
    var coverExist by remember {
        // The starting value matches the effect's idle branch, so the overlay is already there on
        // the first frame.
        mutableStateOf(!isSelectedToPlay && !isDownloading)
    }

    // Keyed on both flags, so any change restarts the effect; if the item turns idle again within
    // 400 ms, the pending delay is cancelled and the overlay stays.
    LaunchedEffect(isSelectedToPlay, isDownloading) {
        if (!isSelectedToPlay && !isDownloading) {
            coverExist = true
        } else {
            // For 400 ms after playback or downloading starts, taps anywhere on the card still
            // reach onClick through the overlay.
            delay(400)
            coverExist = false
        }
    }

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = audioContainerColor,
            ),
    ) {
        // The Row and the overlay are stacked in this Box; the overlay is declared later, so it
        // draws on top and takes taps first.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(80.dp),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                        .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The button calls the same onClick as the overlay, so the caller decides what a
                // tap means in each state.
                Card(
                    onClick = { onClick?.invoke() },
                    modifier = Modifier.size(44.dp),
                    shape = CircleShape,
                    colors =
                        CardDefaults.cardColors(
                            containerColor = playIconContainerColor,
                        ),
                ) {
                    // A downloaded message shows pause only while selected and not paused, and
                    // play otherwise. Otherwise cancel wins over reload, and reload wins over
                    // play. isDownloaded is checked first, so it overrides downloading, uploading
                    // and failure flags.
                    Icon(
                        painter =
                            painterResource(
                                if (isDownloaded) {
                                    if (!isPaused && isSelectedToPlay) {
                                        MinnectIcons.pause
                                    } else {
                                        MinnectIcons.play
                                    }
                                } else {
                                    if (isDownloading || isUploading) {
                                        MinnectIcons.cancel
                                    } else if (isDownloadFailed) {
                                        MinnectIcons.reload
                                    } else {
                                        MinnectIcons.play
                                    }
                                },
                            ),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .padding(10.dp)
                                .fillMaxSize(),
                        tint = playIconColor,
                    )
                }
                Spacer(Modifier.width(16.dp))
                // The waveform colour only marks whether the audio is downloaded, not playback.
                val waveFormColor: Color = if (isDownloaded) downloadedWaveFormColor else pendingWaveFormColor
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The waveform is hidden whenever the message is downloading or uploading, and
                    // a progress bar takes its place.
                    if (!isDownloading && !isUploading) {
                        // With null data the waveform gets an empty amplitude list. Progress is 0f
                        // until the message is selected.
                        AudioWaveform(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(24.dp),
                            waveBrush =
                                SolidColor(
                                    waveFormColor,
                                ),
                            progressBrush =
                                SolidColor(
                                    progressBrushColor,
                                ),
                            waveformAlignment = WaveformAlignment.Center,
                            amplitudeType = AmplitudeType.Avg,
                            onProgressChangeStart = {
                                if (isSelectedToPlay) {
                                    // Each of the waveform's gesture callbacks checks
                                    // isSelectedToPlay first. The waveform still takes drag input
                                    // on an unselected message, but nothing is reported.
                                    onRewindStart?.invoke()
                                }
                            },
                            onProgressChangeFinished = {
                                if (isSelectedToPlay) {
                                    // onRewindEnd has the same guard as onRewindStart, so the two
                                    // arrive in pairs only for a selected message.
                                    onRewindEnd?.invoke()
                                }
                            },
                            waveCornerRadius = 3.dp,
                            spaceBetweenBars = 8.dp,
                            barWidth = 3.dp,
                            progress = playingProgress ?: 0f,
                            amplitudes = data?.data ?: emptyList(),
                            onProgressChange = {
                                if (isSelectedToPlay) {
                                    // The value passed on is the position the waveform reports,
                                    // handed to onRewind unchanged.
                                    onRewind?.invoke(it)
                                }
                            },
                        )
                    } else {
                        // Uploading usually comes with a null downloadingProgress, which is
                        // treated as 0f and leads to the indeterminate bar. A download at exactly
                        // 0f also shows the indeterminate bar until it moves.
                        val hasProgress: Boolean = (downloadingProgress ?: 0f) > 0f
                        if (hasProgress) {
                            // The bar reads its value from a lambda, and the null fallback to 0f
                            // is repeated inside it.
                            LinearProgressIndicator(
                                progress = { downloadingProgress ?: 0f },
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 9.dp)
                                        .height(2.dp),
                                color = Color.Black,
                                trackColor = gray300,
                                strokeCap = StrokeCap.Round,
                            )
                        } else {
                            // This form has no progress argument and animates with no end,
                            // covering uploads and downloads that have not yet reported progress.
                            LinearProgressIndicator(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 9.dp)
                                        .height(2.dp),
                                color = Color.Black,
                                trackColor = gray300,
                                strokeCap = StrokeCap.Round,
                            )
                        }
                    }
                    Spacer(Modifier.height(4.dp))
                    // Label order is formatted time, then size, then a fixed placeholder when both
                    // are null. Once durationSec is known, size is never shown.
                    Text(
                        remainingTimeOrDuration?.let { MillisToTimeFormatter.format(it) } ?: size ?: "——:——",
                        color = gray600,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.manrope)),
                        fontWeight = FontWeight(400),
                        lineHeight = 18.sp,
                    )
                }
            }
            // The overlay is full size and drawn above the button and waveform, so while it exists
            // they get no taps or drags and the whole card acts as a single button.
            if (coverExist) {
                // This sits inside the if, so a new interaction source is made each time the
                // overlay comes back.
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(bounded = true),
                                onClick = { onClick?.invoke() },
                            ),
                )
            }
        }
    }
}

@Composable
@Preview
private fun Preview() {
    // The preview is wrapped in the app theme so the theme values used by the item resolve as in
    // the app.
    MinnectTheme {
        // With durationSec 30, downloaded and not selected, this shows the play icon, a waveform
        // with no bars, a label formatted from 30000 ms, and the idle overlay.
        AudioMessageItem(
            data = null,
            size = null,
            durationSec = 30,
            isDownloaded = true,
            isDownloadFailed = false,
            downloadingProgress = null,
            playingProgress = null,
            isPaused = true,
        )
    }
}
