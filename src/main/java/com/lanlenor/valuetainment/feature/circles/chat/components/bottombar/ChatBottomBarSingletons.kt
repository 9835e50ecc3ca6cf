package com.lanlenor.valuetainment.feature.circles.chat.components.bottombar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.data.chat.dto.WaveFormData

/**
 * Preview content for the chat bottom bar in its text, recording and audio states.
 */
object ComposableSingletonsChatBottomBarKt {

    /**
     * Text state: audio duration, waveform and progress are all null and the message is non-empty.
     */
    @JvmField
    internal val textStatePreview: @Composable () -> Unit = {
                ChatBottomBar(
                    modifier = Modifier.fillMaxWidth(),
                    message = "Some example text",
                    audioDurationSec = null,
                    audioWaveFormData = null,
                    audioPlayProgress = null,
                    audioIsCurrentlyPlaying = false
                )
            }

    /**
     * Recording state: the message is empty and the duration is 74 seconds, but there is no waveform
     * or progress yet.
     */
    @JvmField
    internal val recordingStatePreview: @Composable () -> Unit = {
                ChatBottomBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    message = "",
                    audioDurationSec = 74,
                    audioWaveFormData = null,
                    audioPlayProgress = null,
                    audioIsCurrentlyPlaying = false
                )
            }

    /**
     * Audio state: this differs from the recording preview only by adding a waveform and a progress
     * of 0.3f, with the same 74-second duration.
     */
    @JvmField
    internal val audioStatePreview: @Composable () -> Unit = {
                ChatBottomBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    message = "",
                    audioDurationSec = 74,
                    audioWaveFormData = WaveFormData(listOf(1, 5, 4, 3, 0, 0, 7)),
                    audioPlayProgress = 0.3f,
                    audioIsCurrentlyPlaying = false
                )
            }
}
