package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview where MessageItem gets audio content and a userName passed separately. Meanwhile
 * messageState holds a text message that carries a non-empty repliedMessageId.
 */
@Preview
@Composable
private fun RobertAudioMessageItemPreview() {
    // Each holder is remembered on its own, so it keeps its value across recompositions and is
    // shared by the content built below.
    val isRecording = remember { mutableStateOf(false) }
    val isPlaying = remember { mutableStateOf(false) }
    val playbackState = remember { mutableStateOf(5f) }
    val toCancel = remember { mutableStateOf(false) }
    val recordingTime = remember { mutableStateOf(0f) }
    // This content object is rebuilt on every recomposition but always wraps the same remembered
    // holders.
    val content = MessageItemState.Content.AudioMessageItemState(
        url = "",
        urlMetaData = null,
        time = "",
        playTrackTime = 0,
        isRecording = isRecording,
        isPlaying = isPlaying,
        playbackState = playbackState,
        toCancel = toCancel,
        recordingTime = recordingTime
    )

    val message = remember {
        MessageItemState(
            id = "",
            userId = "",
            userName = "Will",
            postedAt = "Aug 21, 5:38 PM",
            isSentByMe = false,
            isWithReactions = false,
            isUploading = false,
            content = MessageItemState.Content.TextMessageItemState(
                text = "The quality of the audio message is very good",
                isShowMoreInfoVisible = mutableStateOf(false),
                isShowMoreInfo = mutableStateOf(false)
            ),
            status = null,
            backgroundElement = null,
            interactedChatElementBackgroundColor = "",
            errorLabelBackgroundElement = null,
            repliedMessageId = "lkjasd5d05a2sdf4"
        )
    }

    // userName and postedAt passed here sit alongside the values already in messageState, and
    // content replaces none of messageState's own fields.
    MessageItem(
        modifier = Modifier.fillMaxWidth(),
        userName = "Robert",
        postedAt = "Aug 21, 5:38 PM",
        content = content,
        messageState = message,
    )
}
