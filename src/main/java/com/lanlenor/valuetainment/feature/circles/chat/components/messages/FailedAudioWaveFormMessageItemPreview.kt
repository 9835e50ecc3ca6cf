package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview of a received audio message whose upload failed, with status "Failed to send" and
 * playback paused at 0.4f.
 */
@Preview
@Composable
internal fun FailedAudioWaveFormMessageItemPreview() {
    // The twelve waveform levels start and end at 0 and peak at 7. This gives the bars a visible
    // shape.
    val messageState = remember {
        MessageItemState(
            id = "",
            senderId = "",
            senderAvatarUrl = "",
            senderName = "Will",
            sentDate = "Aug 21, 5:38 PM",
            content = MessageItemState.Content.UploadingAudioItemState(
                uploadId = 0L,
                fileUri = "",
                waveFormData = WaveFormData(
                    data = listOf(0, 3, 3, 7, 6, 5, 4, 3, 3, 0, 0, 0)
                ),
                size = "12Kb",
                isFailed = mutableStateOf(true),
                isPaused = mutableStateOf(true),
                playingProgress = mutableFloatStateOf(0.4f)
            ),
            status = "Failed to send",
            replyId = "",
        )
    }

    MessageItem(modifier = Modifier.fillMaxWidth(), message = messageState)
}
