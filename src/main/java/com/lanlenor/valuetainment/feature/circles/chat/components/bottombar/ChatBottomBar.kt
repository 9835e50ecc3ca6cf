/*
 * Picks one of three bottom-bar layouts from the audio inputs and forwards the matching callbacks
 * to it. Waveform data takes priority and shows the recorded-audio player; otherwise a non-null
 * duration shows the recording bar; with both null the text message bar is shown. The optional
 * callbacks pass straight through, so any left null reaches the child as null. The private
 * previews render each of the three states.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.theme.MinnectTheme

@Composable
fun ChatBottomBar(
    modifier: Modifier = Modifier,
    isFilesPicker: Boolean = false,
    message: String,
    audioDurationSec: Long?,
    audioWaveFormData: WaveFormData?,
    audioPlayProgress: Float?,
    audioIsCurrentlyPlaying: Boolean,
    isEnabled: Boolean = true,
    isMessageEditing: Boolean = false,
    onAdd: (() -> Unit)? = null,
    onRecord: (() -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    // SEND
    onSend: (() -> Unit)? = null,
    onEditSave: (() -> Unit)? = null,
    onEditCancel: (() -> Unit)? = null,
    onRecordComplete: (() -> Unit)? = null,
    onRecordCancel: (() -> Unit)? = null,
    // AUDIO
    onAudioCancel: (() -> Unit)? = null,
    onAudioPlay: (() -> Unit)? = null,
    onAudioPause: (() -> Unit)? = null,
    onAudioRewind: ((Float) -> Unit)? = null,
    onAudioRewindStart: (() -> Unit)? = null,
    onAudioRewindEnd: (() -> Unit)? = null
) {
    // Each flag is recomputed only when its keyed input changes and records whether that input is
    // non-null.
    val hasAudio = remember(audioWaveFormData) { audioWaveFormData != null }
    val hasRecording = remember(audioDurationSec) { audioDurationSec != null }

    if (hasAudio) {
        // The null check is repeated because a Boolean held in hasAudio does not let the compiler
        // smart-cast audioWaveFormData to non-null for the call below.
        if (audioWaveFormData != null) {
            // Duration falls back to 0 if waveform data arrives without a duration, so the audio
            // bar is still drawn instead of being skipped.
            ChatBottomBarAudio(
                modifier = modifier,
                durationSec = audioDurationSec ?: 0,
                audioWaveFormData = audioWaveFormData,
                playProgress = audioPlayProgress,
                isPlaying = audioIsCurrentlyPlaying,
                onCancel = onAudioCancel,
                onSend = onSend,
                onPlay = onAudioPlay,
                onPause = onAudioPause,
                onRewind = onAudioRewind,
                onRewindStart = onAudioRewindStart,
                onRewindEnd = onAudioRewindEnd
            )
        }
    } else if (hasRecording) {
        // hasRecording means audioDurationSec was non-null, so the 0 fallback only satisfies the
        // nullable type.
        ChatBottomBarRecording(
            modifier = modifier,
            durationSec = audioDurationSec ?: 0,
            onRecordComplete = onRecordComplete,
            onRecordCancel = onRecordCancel
        )
    } else {
        // This branch runs only when both audio inputs are null, and the audio and recording
        // callbacks are not used here.
        ChatBottomBarMessage(
            modifier = modifier,
            message = message,
            onValueChange = onValueChange,
            onAdd = onAdd,
            onRecord = onRecord,
            onSend = onSend,
            onEditSave = onEditSave,
            onEditCancel = onEditCancel,
            isEnabled = isEnabled,
            isFilesPicker = isFilesPicker,
            isMessageEditing = isMessageEditing
        )
    }
}

@Composable
private fun PreviewMessage() {
    MinnectTheme {
        // Both audio inputs are null, so the message bar is shown.
        ChatBottomBar(
            message = "Message",
            audioDurationSec = null,
            audioWaveFormData = null,
            audioPlayProgress = null,
            audioIsCurrentlyPlaying = false,
            onAdd = {},
            onRecord = {},
            onValueChange = {},
            onSend = {},
            onEditSave = {},
            onRecordComplete = {}
        )
    }
}

@Composable
private fun PreviewRecording() {
    MinnectTheme {
        // A duration of 5 with no waveform selects the recording bar, which shows 5 seconds.
        ChatBottomBar(
            message = "Message",
            audioDurationSec = 5,
            audioWaveFormData = null,
            audioPlayProgress = null,
            audioIsCurrentlyPlaying = false,
            onRecordComplete = {},
            onRecordCancel = {}
        )
    }
}

@Composable
private fun PreviewAudio() {
    MinnectTheme {
        // The waveform and duration are both set, so the audio bar is chosen even though the
        // duration alone would select recording. Here it shows 0.3 progress with an empty waveform
        // list.
        ChatBottomBar(
            message = "Message",
            audioWaveFormData = WaveFormData(emptyList()),
            audioDurationSec = 5,
            audioPlayProgress = 0.3f,
            audioIsCurrentlyPlaying = false,
            onAudioCancel = {},
            onSend = {},
            onAudioPlay = {},
            onAudioPause = {},
            onAudioRewind = {},
            onAudioRewindStart = {},
            onAudioRewindEnd = {},
        )
    }
}
