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
 * Preview of a file message whose upload failed: isFailed holds true and status is "Failed to
 * send".
 */
@Preview
@Composable
internal fun FailedUploadFileMessageItemPreview() {
    // No role colours are set, so the preview covers a message without them.
    val messageState = remember {
        MessageItemState(
            id = "",
            senderId = "",
            senderAvatarUrl = "",
            senderName = "Will",
            sentDate = "Aug 21, 5:38 PM",
            content = MessageItemState.Content.UploadFileItemState(
                uploadId = 0L,
                fileUri = "",
                name = "TEST",
                size = "12Kb",
                isFailed = mutableStateOf(true),
            ),
            status = "Failed to send",
            replyId = "",
        )
    }

    MessageItem(modifier = Modifier.fillMaxWidth(), message = messageState)
}
