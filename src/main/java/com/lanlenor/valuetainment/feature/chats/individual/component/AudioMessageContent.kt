/*
 * Draws one audio message in a chat: a round action button, a waveform or progress bar, a
 * remaining-time label, an optional save indicator at the end, and a tap cover laid over the row.
 * All data comes in as parameters, and user actions go back out through the callbacks, so the
 * caller owns playback and download state. The message counts as selected only when its own
 * `localAudio` id matches `currentPlayingAudio`. Selection gates the waveform's progress and drag
 * callbacks, the pause icon and the time countdown. The only state kept here is whether the tap
 * cover is shown.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.lanlenor.valuetainment.core.formatter.MillisToTimeFormatter
import com.lanlenor.valuetainment.designsystem.indicator.SavingMediaIndicator
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.gray300
import com.lanlenor.valuetainment.theme.Gray400
import com.lanlenor.valuetainment.theme.gray600
import com.lanlenor.valuetainment.theme.gray700
import com.lanlenor.valuetainment.theme.red500
import com.lanlenor.valuetainment.theme.components.previewComponent
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import com.lanlenor.valuetainment.voice.waveform.AudioWaveform
import com.lanlenor.valuetainment.voice.waveform.model.AmplitudeType
import com.lanlenor.valuetainment.voice.waveform.model.WaveformAlignment

import kotlin.math.floor

import kotlinx.coroutines.delay

/**
 * `playProgress` is used as a fraction of the audio's duration. Whether `localAudio` is null
 * decides which branch picks the button icon and which colour the waveform uses.
 */
@Composable
fun AudioMessageContent(
    onProgressChange: (Float) -> Unit,
    playProgress: Float,
    isPlaying: Boolean,
    currentPlayingAudio: LocalAudio?,
    localAudio: LocalAudio?,
    downloadProgress: DownloadEvents,
    mediaActionClick: () -> Unit,
    durationSec: Float?,
    size: String,
    amplitudes: List<Int>,
    modifier: Modifier = Modifier,
    onProgressDragStart: () -> Unit = {},
    onProgressDragStop: () -> Unit = {},
    hasSavingLink: Boolean,
    savingDownloadProgress: DownloadEvents,
    onSaveClick: () -> Unit,
) {

    // A message with a null `localAudio` is never selected, even when nothing is playing and
    // `currentPlayingAudio` is null as well.
    val isAudioSelectedToPlay = localAudio != null &&
            currentPlayingAudio?.id == localAudio.id
    // The global `isPlaying` flag applies only to the selected message, so at most the matching
    // message shows a pause icon.
    val isAudioPlaying = isAudioSelectedToPlay && isPlaying
    // Every input is a key, so a change to durationSec or localAudio recomputes the value.
    // Result is in milliseconds: duration 90000 at
    // progress 0.25 leaves 90000 - 22500 = 67500.
    val remainingPlayTime = remember(isAudioSelectedToPlay, playProgress, localAudio, durationSec) {
        // Branch order matters: a selected message counts down from its local duration. Otherwise
        // `durationSec` is converted to milliseconds, so 12.5 gives 12500. The last branch falls
        // back to the unplayed local duration, or null when neither source exists.
        when {
            isAudioSelectedToPlay && localAudio != null -> localAudio.duration - floor(
                localAudio.duration * playProgress
            ).toLong()

            durationSec != null -> (durationSec * 1000).toLong()

            else -> localAudio?.duration
        }
    }

    // There is no key, so the initial value is read only on first composition. After that, only
    // the `LaunchedEffect` below changes it.
    val isLoadingCoverVisible = remember {
        mutableStateOf(!isAudioSelectedToPlay)
    }
    // Idle, unselected audio shows the tap cover at once; otherwise it is hidden after a short delay.
    LaunchedEffect(isAudioSelectedToPlay, downloadProgress) {
        // Any other download state, including `Waited` and `Paused`, and any selected message take
        // the delayed-hide branch.
        if (
            !isAudioSelectedToPlay
            && downloadProgress !is DownloadEvents.Downloading
            && downloadProgress !is DownloadEvents.Started
            && downloadProgress !is DownloadEvents.Upload
        ) {
            isLoadingCoverVisible.value = true
        } else {
            // When a key changes during this wait, the effect restarts and cancels the pending
            // hide. A quick switch back to the idle state therefore never clears the cover.
            delay(400L)
            isLoadingCoverVisible.value = false
        }
    }

    // The `Box` stacks its children, so the cover and the save indicator, declared later, are
    // drawn above the row and receive taps first.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Gray100)
    ) {
        Box {
            // The 55dp end padding leaves room for the 50dp save indicator aligned to the end
            // below.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        start = 8.dp, top = 8.dp,
                        end = if (hasSavingLink) 55.dp else 8.dp, bottom = 8.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button and the tap cover both call `mediaActionClick`, so the caller cannot
                // tell which one was tapped.
                Card(
                    onClick = mediaActionClick,
                    modifier = Modifier.size(44.dp),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(containerColor = gray200),
                ) {
                    // This `when` is used as a value and has no else branch, so it must cover
                    // every `DownloadEvents` case. A new case must be mapped here before the code
                    // compiles.
                    val icon = if (localAudio == null) {
                        when (downloadProgress) {
                            is DownloadEvents.Removed, DownloadEvents.Default -> MinnectIcons.play
                            is DownloadEvents.DownloadFailed, is DownloadEvents.UploadFailed -> MinnectIcons.reload
                            is DownloadEvents.Paused, is DownloadEvents.Started, is DownloadEvents.Waited,
                            is DownloadEvents.Downloading, is DownloadEvents.Upload -> MinnectIcons.cancel

                            is DownloadEvents.DownloadSuccess -> {
                                if (isAudioPlaying) MinnectIcons.pause
                                else MinnectIcons.play
                            }
                        }
                    } else {
                        // With a local copy present, only an upload in progress shows cancel;
                        // every other state falls back to play or pause.
                        if(downloadProgress is DownloadEvents.Upload) {
                            MinnectIcons.cancel
                        } else {
                            if (isAudioPlaying) MinnectIcons.pause
                            else MinnectIcons.play
                        }

                    }
                    Icon(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxSize(),
                        painter = painterResource(icon),
                        contentDescription = ""
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // The waveform is drawn in `Gray400` when a local copy exists and in `gray700`
                    // when it does not.
                    val audioColor = if (localAudio != null) Gray400 else gray700
                    // For these four states the waveform is replaced by a
                    // `LinearProgressIndicator` that gets no progress value, so it runs as the
                    // indeterminate animation.
                    if (
                        downloadProgress is DownloadEvents.Downloading
                        || downloadProgress is DownloadEvents.Started
                        || downloadProgress is DownloadEvents.Upload
                        || downloadProgress is DownloadEvents.Waited
                    ) {
                        LinearProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 9.dp)
                                .height(2.dp),
                            strokeCap = StrokeCap.Round,
                            color = Color.Black,
                            trackColor = gray300
                        )
                    } else {
                        // Drag callbacks are forwarded only for the selected message, and other
                        // messages show zero progress. Scrubbing an unselected waveform therefore
                        // changes nothing outside this component.
                        AudioWaveform(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(24.dp),
                            waveformBrush = SolidColor(audioColor),
                            alignment = WaveformAlignment.Center,
                            progressBrush = SolidColor(red500),
                            onProgressChangeStarted = {
                                if (isAudioSelectedToPlay)
                                    onProgressDragStart()
                            },
                            onProgressChange = {
                                if (isAudioSelectedToPlay)
                                    onProgressChange.invoke(it)
                            },
                            onProgressChangeFinished = {
                                if (isAudioSelectedToPlay)
                                    onProgressDragStop()
                            },
                            progress = if (isAudioSelectedToPlay) {
                                playProgress
                            } else 0F,
                            waveformRadius = 3.dp,
                            amplitudeType = AmplitudeType.Avg,
                            barWidth = 8.dp,
                            spacing = 3.dp,
                            amplitudes = amplitudes
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null remaining time, meaning no local copy and no `durationSec`, shows a
                    // fixed placeholder instead of a formatted time.
                    Text(
                        text = remainingPlayTime?.let { MillisToTimeFormatter.format(it) } ?: "——:——",
                        color = gray600,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(resId = R.font.manrope)),
                        lineHeight = 18.sp
                    )

                }
            }
            // The cover is 80dp tall and spans the full width over the row, so while shown it
            // takes taps meant for the button and the waveform. Each tap is sent to
            // `mediaActionClick`.
            if (isLoadingCoverVisible.value) {
                // This is remembered inside the `if`, so a new interaction source is created each
                // time the cover reappears.
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(bounded = true),
                            onClick = mediaActionClick
                        )
                )
            }

            // Declared after the cover, the indicator sits on top of it at the end edge, so taps
            // there call `onSaveClick` rather than `mediaActionClick`.
            if (hasSavingLink) {
                SavingMediaIndicator(
                    downloadProgress = savingDownloadProgress,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(50.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = onSaveClick),
                    tint = gray300
                )
            }
        }

    }
}

@Composable
@Preview
private fun AudioMessageContentPreview() {
    previewComponent { }
}
