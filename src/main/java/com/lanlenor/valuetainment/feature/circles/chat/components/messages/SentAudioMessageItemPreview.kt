package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview of an audio message sent by the current user (isSentByMe true). It is paused with
 * playbackState at 0.5f and url set to null.
 */
@Preview
@Composable
private fun SentAudioMessageItemPreview() {
    // remember keeps this MessageItemState and its mutableStateOf holders across recompositions,
    // so state toggled in the preview is not reset.
    val messageState = remember {
        MessageItemState(
            id = "",
            userId = "",
            userName = "Will",
            postedAt = "Aug 21, 5:38 PM",
            isSentByMe = true,
            isWithReactions = false,
            isUploading = false,
            content = MessageItemState.Content.AudioMessageItemState(
                url = null,
                urlMetaData = null,
                time = "12Kb",
                playTrackTime = 83,
                isRecording = mutableStateOf(false),
                isPlaying = mutableStateOf(false),
                playbackState = mutableStateOf(0.5f),
                toCancel = mutableStateOf(false),
                recordingTime = mutableStateOf(null)
            ),
            status = "sent",
            backgroundElement = "FAF3E0",
            interactedChatElementBackgroundColor = null,
            errorLabelBackgroundElement = "FAF3E0",
            repliedMessageId = "",
        )
    }

    // content is null, so the message content is supplied only through messageState.
    MessageItem(modifier = Modifier.fillMaxWidth(), content = null, messageState = messageState)
}
