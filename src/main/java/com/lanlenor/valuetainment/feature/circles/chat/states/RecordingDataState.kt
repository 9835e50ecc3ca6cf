/*
 * Groups Compose-observable values for a recorded audio clip, one MutableState per field, so a
 * change to one value only affects code that reads that field.
 */
package com.lanlenor.valuetainment.feature.circles.chat.states

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData

data class RecordingDataState(
    val recordingAudioDurationSec: MutableState<Long?> = mutableStateOf(null),
    val recordedAudioWaveFormData: MutableState<WaveFormData?> = mutableStateOf(null),
    val recordedPlayProgress: MutableState<Float?> = mutableStateOf(null),
    val recordedIsPlaying: MutableState<Boolean?> = mutableStateOf(false),
)
