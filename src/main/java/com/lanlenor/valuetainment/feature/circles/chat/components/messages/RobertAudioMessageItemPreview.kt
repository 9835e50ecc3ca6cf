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
 * Preview where MessageItem gets audio content and a name passed separately as the replied-to
 * message. Meanwhile the message holds a text that carries a non-empty replyId.
 */
@Preview
@Composable
internal fun RobertAudioMessageItemPreview() {
    // Each holder is remembered on its own, so it keeps its value across recompositions and is
    // shared by the content built below.
    val isDownloaded = remember { mutableStateOf(false) }
    val isDownloadFailed = remember { mutableStateOf(false) }
    val downloadingProgress = remember { mutableStateOf<Float?>(null) }
    val isPaused = remember { mutableStateOf(true) }
    val playingProgress = remember { mutableFloatStateOf(0f) }
    // This content object is rebuilt on every recomposition but always wraps the same remembered
    // holders.
    val content = MessageItemState.Content.AudioMessageItemState(
        url = "",
        waveFormData = null,
        size = "",
        durationSec = 0,
        isDownloaded = isDownloaded,
        isDownloadFailed = isDownloadFailed,
        downloadingProgress = downloadingProgress,
        isPaused = isPaused,
        playingProgress = playingProgress
    )

    val message = remember {
        MessageItemState(
            id = "",
            senderId = "",
            senderAvatarUrl = "",
            senderName = "Will",
            sentDate = "Aug 21, 5:38 PM",
            content = MessageItemState.Content.TextMessageItemState(
                text = "The quality of the audio message is very good"
            ),
            status = null,
            replyId = "lkjasd5d05a2sdf4"
        )
    }

    // The replied-to name, date and content sit alongside the values already in the message, and
    // replace none of its own fields.
    MessageItem(
        modifier = Modifier.fillMaxWidth(),
        repliedName = "Robert",
        repliedDate = "Aug 21, 5:38 PM",
        repliedContent = content,
        message = message,
    )
}
