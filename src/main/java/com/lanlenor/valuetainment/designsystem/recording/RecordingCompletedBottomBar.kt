/*
 * Renders the controls shown once a recording is finished: a bordered card with a play/pause
 * button and a seekable waveform, then a row with delete, the recording's duration and send, then
 * caller-supplied content. It keeps no playback state of its own. Play state, progress and
 * amplitudes come in as parameters, and every click or seek is passed straight back through the
 * lambdas. The caller therefore owns playback and must recompose this bar with new values for the
 * icon and waveform to change.
 */
package com.lanlenor.valuetainment.designsystem.recording

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.base.extensions.convertSecondsToMmSs
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.designsystem.text.RecordTimerText
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.Gray400
import com.lanlenor.valuetainment.theme.Gray50
import com.lanlenor.valuetainment.theme.red500
import com.lanlenor.valuetainment.theme.components.previewComponent
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.waveform.AudioWaveform
import com.lanlenor.valuetainment.voice.waveform.model.AmplitudeType
import com.lanlenor.valuetainment.voice.waveform.model.WaveformAlignment
import timber.log.Timber

/**
 * Parameters that can be null are compared by id to choose the icon. A null recordedAudio also
 * gives a duration of zero.
 */
@Composable
fun RecordingCompletedBottomBar(
    playPauseRecordedAudioClick: () -> Unit,
    onProgressChange: (Float) -> Unit,
    sendRecordingClick: () -> Unit,
    deleteClick: () -> Unit,
    currentPlayingAudio: LocalAudio?,
    recordedAudio: LocalAudio?,
    isPlaying: Boolean,
    progress: Float,
    amplitude: List<Int>,
    makePublicContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Card(
            Modifier.padding(horizontal = 20.dp),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = Gray50,
            border = BorderStroke(1.dp, color = Gray100),
            elevation = 0.dp
        ) {
            // Pause icon only while the recorded audio is the one being played
            val painter =
                if(isPlaying && recordedAudio?.id == currentPlayingAudio?.id) {
                    MinnectIcons.pause
                } else {
                    MinnectIcons.play
                }

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = playPauseRecordedAudioClick,
                ) {
                    // No tint is given, so this icon uses the current content color, unlike the
                    // trash and send icons below.
                    Icon(
                        painter = painterResource(painter),
                        contentDescription = "StopPlaying",
                        modifier = Modifier
                    )
                }
                Spacer(Modifier.width(8.dp))

                // SideEffect runs after every successful recomposition of this row, so one log
                // line is written each time a new progress value is drawn.
                SideEffect { Timber.tag("ProgressDebug").d("Progress $progress") }
                // weight(1f) gives the waveform all the width left between the 8dp and 16dp
                // spacers. Progress is only read here. A seek reaches the caller through
                // onProgressChange and shows up only when a new progress is passed back in.
                AudioWaveform(
                    modifier = Modifier
                        .height(24.dp)
                        .weight(1f),
                    waveformBrush = SolidColor(Gray400),
                    progressBrush = SolidColor(red500),
                    waveformAlignment = WaveformAlignment.Center,
                    amplitudeType = AmplitudeType.Avg,
                    spike = 3.dp,
                    spikeRadius = 8.dp,
                    spikePadding = 3.dp,
                    progress = progress,
                    amplitude = amplitude,
                    onProgressChange = onProgressChange,
                )

                Spacer(Modifier.width(16.dp))
            }
        }

        Spacer(Modifier.height(10.dp))

        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = deleteClick,
                content = {
                    Icon(
                        painter = painterResource(MinnectIcons.trash),
                        contentDescription = "Trash",
                        tint = Color.Unspecified
                    )


                }
            )
            // This spacer and the one after the timer both have weight 1f, so they split the free
            // width equally and keep the timer centred between the two buttons.
            Spacer(Modifier.weight(1f))

            // The value is divided by 1000 before formatting. Keying remember on recordedAudio
            // means a different audio object rebuilds the derived value, and a null recording
            // shows zero.
            val durationInSeconds =
                remember(recordedAudio) { derivedStateOf { (recordedAudio?.duration ?: 0) / 1000 } }

            RecordTimerText(
                text = durationInSeconds.value.convertSecondsToMmSs(),
            )

            Spacer(Modifier.weight(1f))

            IconButton(
                onClick = sendRecordingClick,
                content = {
                    Icon(
                        painter = painterResource(MinnectIcons.upCircle),
                        contentDescription = "UpCircle",
                        tint = Color.Unspecified
                    )
                }
            )
        }

        // Caller content goes last, below the action row, with no padding or alignment added here.
        makePublicContent()
    }

}

@Composable
@Preview
private fun RecordingBottomBarPreview() {
    // Sample values render the bar without playback: a short five-value amplitude list drawn at
    // 30% progress.
    previewComponent {
        RecordingCompletedBottomBar(
            makePublicContent = {
                Row(Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "test")
                    Switch(checked = false, onCheckedChange = {})
                }
            },
            onProgressChange = {},
            playPauseRecordedAudioClick = {},
            currentPlayingAudio = null,
            recordedAudio = null,
            isPlaying = true,
            progress = 0.3f,
            amplitude = listOf(1,2,3,4,5),
            sendRecordingClick = {},
            deleteClick = {},
        )

    }
}
