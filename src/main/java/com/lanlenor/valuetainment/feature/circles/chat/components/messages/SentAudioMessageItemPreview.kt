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
 * Preview of a sent audio message that is downloaded and paused, with playback at 0.5f and url
 * set to null.
 */
@Preview
@Composable
internal fun SentAudioMessageItemPreview() {
    // remember keeps this MessageItemState and its mutableStateOf holders across recompositions,
    // so state toggled in the preview is not reset.
    val messageState = remember {
        MessageItemState(
            id = "",
            senderId = "",
            senderAvatarUrl = "",
            senderName = "Will",
            sentDate = "Aug 21, 5:38 PM",
            content = MessageItemState.Content.AudioMessageItemState(
                url = null,
                waveFormData = null,
                size = "12Kb",
                durationSec = 83,
                isDownloaded = mutableStateOf(true),
                isDownloadFailed = mutableStateOf(false),
                downloadingProgress = mutableStateOf(null),
                isPaused = mutableStateOf(true),
                playingProgress = mutableFloatStateOf(0.5f)
            ),
            status = "sent",
            ownerColor = "FAF3E0",
            replyId = "",
        )
    }

    // No reply is passed, so the message content is supplied only through the message.
    MessageItem(modifier = Modifier.fillMaxWidth(), message = messageState)
}
