/*
 * Draws a two-row bar for an audio clip: a bordered card with a play/pause toggle and a waveform
 * that doubles as a scrub bar, above a row with cancel, the clip length and send. The composable
 * holds no playback state of its own. The caller passes isPlaying, playProgress and the waveform,
 * and is told of taps and drags through optional callbacks. Each callback defaults to null and is
 * invoked with a safe call, so any callback left out makes its control do nothing.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.bottombar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.core.formatter.MillisToTimeFormatter
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.Gray50
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.gray900
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.red500
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.voice.waveform.AudioWaveform

/**
 * durationSec is in seconds and is converted to milliseconds only for display; a null playProgress
 * is drawn as progress 0f.
 */
@Composable
fun ChatBottomBarAudio(
    durationSec: Long,
    audioWaveFormData: WaveFormData,
    playProgress: Float?,
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    onCancel: (() -> Unit)? = null,
    onSend: (() -> Unit)? = null,
    onPlay: (() -> Unit)? = null,
    onPause: (() -> Unit)? = null,
    onRewind: ((progress: Float) -> Unit)? = null,
    onRewindStart: (() -> Unit)? = null,
    onRewindEnd: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.outlinedCardColors(
                containerColor = Gray50,
                contentColor = Gray50,
            ),
            border = BorderStroke(
                width = 1.dp,
                color = Gray100,
            ),
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // One button serves both actions, and the isPlaying value read at tap time decides
                // whether onPause or onPlay fires.
                IconButton(
                    onClick = {
                        if (isPlaying) onPause?.invoke() else onPlay?.invoke()
                    },
                    modifier = Modifier.size(30.dp),
                ) {
                    Icon(
                        painter = painterResource(
                            when {
                                // The icon shows the action a tap will take, so the pause icon
                                // appears only while isPlaying is true.
                                isPlaying -> MinnectIcons.pause
                                else -> MinnectIcons.play
                            },
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = black,
                    )
                }

                Spacer(modifier = Modifier.width(20.dp))

                // Null waveform data falls back to an empty list, so AudioWaveform always receives
                // a non-null amplitude list.
                val waveform = audioWaveFormData.data ?: emptyList()

                val progress = playProgress ?: 0f

                // weight(1f) gives the waveform all the row width left after the 30dp button and
                // the 20dp spacer. A drag reports the new position through onProgressChange, which
                // is passed on to onRewind. The drawn progress still comes only from playProgress,
                // so the bar moves only once the caller feeds the new value back in. onRewindStart
                // and onRewindEnd bracket the drag.
                AudioWaveform(
                    modifier = Modifier
                        .weight(1f)
                        .height(30.dp),
                    onRewindStart = { onRewindStart?.invoke() },
                    onRewindEnd = { onRewindEnd?.invoke() },
                    waveformBrush = SolidColor(gray900),
                    progressBrush = SolidColor(red500),
                    progress = progress,
                    onProgressChange = {
                        onRewind?.invoke(it)
                    },
                    spikeWidth = 2.dp,
                    spikePadding = 4.dp,
                    spikeRadius = 1.dp,
                    amplitudes = waveform,
                )
            }
        }

        // Inside a Box, each child is aligned on its own. This keeps the time text centred across
        // the full width whatever the sizes of the buttons at each end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {

            IconButton(
                onClick = {
                    onCancel?.invoke()
                },
                modifier = Modifier
                    .size(size = 40.dp)
                    .align(Alignment.CenterStart),
            ) {
                Icon(
                    painter = painterResource(MinnectIcons.timesCircle),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = gray500,
                )
            }

            // remember is keyed on durationSec, so formatting reruns only when the duration
            // changes. Multiplying by 1_000 turns seconds into milliseconds in Long arithmetic,
            // for example 100 s becomes 100_000 ms.
            val displayedTime = remember(durationSec) {
                MillisToTimeFormatter.format(durationSec * 1_000)
            }

            Text(
                modifier = Modifier.align(Alignment.Center),
                text = displayedTime,
                color = gray500,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 20.sp
            )

            // Pinned to the end edge as the mirror of the cancel button, and it fires onSend only
            // when one was supplied.
            IconButton(
                onClick = {
                    onSend?.invoke()
                },
                modifier = Modifier
                    .size(size = 40.dp)
                    .align(Alignment.CenterEnd),
            ) {
                // No tint is given, unlike the other icons, so this one takes the surrounding
                // content colour.
                Icon(
                    painter = painterResource(MinnectIcons.arrowRight),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

/**
 * Renders the bar on a tablet-sized canvas with 257 amplitude values from the inclusive range
 * 0..256, progress 0.5f and the paused icon. No callbacks are passed, so every control stays
 * inert.
 */
@Preview(device = Devices.TABLET, showBackground = true)
@Composable
private fun Preview() {
    MinnectTheme {
        ChatBottomBarAudio(
            durationSec = 100,
            audioWaveFormData = WaveFormData(
                data = (0..256).toList(),
            ),
            playProgress = .5f,
            isPlaying = false,
        )
    }
}
