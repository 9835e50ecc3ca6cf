package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview of an audio message mid-upload: the upload has not failed and playback is paused at
 * the start.
 */
@Preview
@Composable
internal fun UploadingAudioMessageItemPreview() {
    // status and the waveform are left null, so the preview covers the case where those optional
    // values are absent.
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
                waveFormData = null,
                size = "12Kb",
                isFailed = mutableStateOf(false),
                isPaused = mutableStateOf(true),
                playingProgress = mutableFloatStateOf(0f)
            ),
            status = null,
            replyId = "",
        )
    }

    // No reply is passed, so the uploading content is supplied only through the message.
    MessageItem(modifier = Modifier.fillMaxWidth(), message = messageState)
}
