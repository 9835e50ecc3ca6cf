package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview of a file message whose upload failed. error holds true and status is "Failed to send",
 * while size is 0L and type is empty.
 */
@Preview
@Composable
private fun FailedUploadFileMessageItemPreview() {
    // All three background fields are null, so the preview covers a message with no background
    // values set.
    val messageState = remember {
        MessageItemState(
            id = "",
            userId = "",
            userName = "Will",
            postedAt = "Aug 21, 5:38 PM",
            isSentByMe = false,
            isWithReactions = false,
            isUploading = false,
            content = MessageItemState.Content.UploadFileItemState(
                size = 0L,
                type = "",
                name = "TEST",
                uploadedAt = "12Kb",
                error = mutableStateOf(true),
            ),
            status = "Failed to send",
            backgroundElement = null,
            interactedChatElementBackgroundColor = null,
            errorLabelBackgroundElement = null,
            repliedMessageId = "",
        )
    }

    MessageItem(modifier = Modifier.fillMaxWidth(), content = null, messageState = messageState)
}
