/*
 * Draws a full-width, 24dp-high waveform of the given amplitudes by passing fixed bar sizes,
 * centre alignment and average amplitude type to the shared AudioWaveform, with the caller's
 * colour for bars and red500 for played progress. Progress is shown only for the item chosen to
 * play.
 */
package com.lanlenor.valuetainment.designsystem.waveform

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.theme.red500
import com.lanlenor.valuetainment.voice.waveform.AudioWaveform
import com.lanlenor.valuetainment.voice.waveform.model.AmplitudeType
import com.lanlenor.valuetainment.voice.waveform.model.WaveformAlignment

@Composable
fun MinnectAudioWaveform(
    waveformColor: Color,
    selectedToPlay: Boolean,
    playProgress: Float,
    amplitudes: List<Int>,
    onProgressChange: (Float) -> Unit,
    onProgressChangeFinished: (() -> Unit)? = null
) {

    // Unselected items get progress 0f whatever value is passed, so with selectedToPlay false and
    // playProgress 0.6 no bar is filled; progress and finish callbacks are forwarded unchanged.
    AudioWaveform(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
        waveformBrush  = SolidColor(waveformColor),
        progressBrush= SolidColor(red500),
        alignment = WaveformAlignment.Center,
        amplitudeType = AmplitudeType.Avg,
        onProgressChangeFinished = onProgressChangeFinished,
        barWidth = 3.dp,
        barGap = 8.dp,
        barCornerRadius = 3.dp,
        playProgress = if (selectedToPlay) playProgress else 0f,
        amplitudes = amplitudes,
        onProgressChange=onProgressChange,
    )
}
