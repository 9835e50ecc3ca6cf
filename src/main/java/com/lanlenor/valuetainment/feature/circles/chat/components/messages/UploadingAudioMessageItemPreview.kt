package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview of a received audio message mid-upload. isUploading is true, progress is 0L, and the
 * playbackState holder starts at null.
 */
@Preview
@Composable
private fun UploadingAudioMessageItemPreview() {
    // status and backgroundElement are left null, so the preview covers the case where those
    // optional values are absent.
    val messageState = remember {
        MessageItemState(
            id = "",
            userId = "",
            userName = "Will",
            postedAt = "Aug 21, 5:38 PM",
            isSentByMe = false,
            isWithReactions = false,
            isUploading = true,
            content = MessageItemState.Content.UploadingAudioItemState(
                progress = 0L,
                uploadingTimeInfo = "",
                waveFormData = null,
                time = "12Kb",
                isRecording = mutableStateOf(false),
                isPlaying = mutableStateOf(false),
                playbackState = mutableStateOf(null)
            ),
            status = null,
            backgroundElement = null,
            interactedChatElementBackgroundColor = null,
            errorLabelBackgroundElement = "FAF3E0",
            repliedMessageId = "",
        )
    }

    // content is null, so the uploading content is supplied only through messageState.
    MessageItem(modifier = Modifier.fillMaxWidth(), content = null, messageState = messageState)
}
