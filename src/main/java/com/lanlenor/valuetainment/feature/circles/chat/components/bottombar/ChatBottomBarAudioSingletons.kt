/*
 * Holds composable lambdas for the audio bottom bar: a red 24 dp delete icon, a 24 dp send icon,
 * and a preview that renders ChatBottomBarAudio with fixed sample values. Each lambda is created
 * once as a field of the object and reused.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.bottombar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.theme.red500

/**
 * Shared composable content used by the audio bottom bar and its preview.
 */
object ComposableSingletonsChatBottomBarAudioKt {

    /**
     * The null argument is the content description, so the icon carries no accessibility label.
     */
    @JvmField
    internal val deleteButtonIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = MinnectIcons.delete), null, modifier = Modifier.size(24.dp), tint = red500) }

    /**
     * No tint is passed, unlike the delete icon, so Icon uses its default tint.
     */
    @JvmField
    internal val sendButtonIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = MinnectIcons.send), null, modifier = Modifier.size(24.dp)) }

    /**
     * The sample uses a seven-point waveform that includes two zero samples, and a progress of
     * 0.4f while isPlaying is false.
     */
    @JvmField
    internal val chatBottomBarAudioPreview: @Composable () -> Unit = {
                ChatBottomBarAudio(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    durationSec = 74,
                    audioWaveFormData = WaveFormData(listOf(1, 5, 4, 3, 0, 0, 7)),
                    playProgress = 0.4f,
                    isPlaying = false
                )
            }
}
