package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview of a received audio message that failed to send. isUploading is false with status
 * "Failed to send", while isRecording is true and playbackState is 0.4f.
 */
@Preview
@Composable
private fun FailedAudioWaveFormMessageItemPreview() {
    // normalizedLevels gives twelve waveform levels that start and end at 0 and peak at 7. This
    // gives the bars a visible shape.
    val messageState = remember {
        MessageItemState(
            id = "",
            userId = "",
            userName = "Will",
            postedAt = "Aug 21, 5:38 PM",
            isSentByMe = false,
            isWithReactions = false,
            isUploading = false,
            content = MessageItemState.Content.UploadingAudioItemState(
                progress = 0L,
                uploadingTimeInfo = "",
                waveFormData = WaveFormData(
                    normalizedLevels = listOf(0, 3, 3, 7, 6, 5, 4, 3, 3, 0, 0, 0)
                ),
                time = "12Kb",
                isRecording = mutableStateOf(true),
                isPlaying = mutableStateOf(false),
                playbackState = mutableStateOf(0.4f)
            ),
            status = "Failed to send",
            backgroundElement = "FFFFFF",
            interactedChatElementBackgroundColor = "FFFFFF",
            errorLabelBackgroundElement = "FFFFFF",
            repliedMessageId = "",
        )
    }

    MessageItem(modifier = Modifier.fillMaxWidth(), content = null, messageState = messageState)
}
