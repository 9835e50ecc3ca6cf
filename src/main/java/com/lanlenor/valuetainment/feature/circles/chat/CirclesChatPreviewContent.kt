package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Sample-only content that draws CirclesChatScreen with fixed data. Every remember call runs
 * unconditionally and in the same order, so composition matches each call to its stored value on
 * every recomposition. Adding a remember inside a condition or loop would shift that matching.
 */
internal val CirclesChatPreviewContent: @Composable ColumnScope.() -> Unit = {
    val previewAudioMessageItemState = remember {
        // Remembered once, so its state holders live across recompositions instead of resetting
        // each frame. The five positional holders start as false, false, null, false, null.
        MessageItemState.Content.AudioMessageItemState(
            id = "",
            waveFormData = WaveFormData(
                listOf(
                    0, 3, 3, 7, 6, 5, 4, 3, 3, 0, 0, 0
                )
            ),
            size = "12Kb",
            duration = 83,
            mutableStateOf(false),
            mutableStateOf(false),
            mutableStateOf(null),
            mutableStateOf(false),
            mutableStateOf(null)
        )
    }
    val previewMessageItemState = remember {
        // Base message that every sample below copies. Only the overridden fields change, so all
        // the failed uploads share this sender, date and colors.
        MessageItemState(
            senderId = "",
            senderImageUrl = "",
            senderRole = "",
            senderName = "Jamie", date = "Aug 21, 5:38 PM",
            isEdited = false,
            isCurrentUser = false,
            isDeleted = false,
            content = previewAudioMessageItemState,
            status = "sent",
            nameColor = "FFFFFF",
            bubbleColor = "FFFFFF",
            textColor = "FFFFFF",
            replyText = ""
        )
    }
    val usersTypingInCircle = listOf(
        CircleTagData(
            firstName = "Alex",
            lastName = "Tanner",
            imageUrl = ""
        ),
        CircleTagData(
            firstName = "Sam",
            lastName = "Porter",
            imageUrl = ""
        ),
        CircleTagData(
            firstName = "Chris",
            lastName = "Dalton",
            imageUrl = ""
        )
    )
    val messages = listOf(
        previewMessageItemState.copy(
            isCurrentUser = true,
            content = MessageItemState.Content.TextMessageItemState(
                text = "Some text message",
                remember { mutableStateOf(true) },
                remember { mutableStateOf(true) }
            ),
            status = null
        )
    )
    val attachedSelectedFiles = listOf(
        previewMessageItemState.copy(
            content = MessageItemState.Content.UploadingAudioItemState(
                0L,
                "",
                WaveFormData(
                    listOf(
                        0, 0, 3, 3, 4, 5, 5, 0, 0, 0, 0
                    )
                ),
                "13Kb",
                remember { mutableStateOf(true) },
                remember { mutableStateOf(false) },
                remember { mutableStateOf(0.4f) }
            ),
            status = stringResource(R.string.circles_failed_to_send_status)
        ),
        previewMessageItemState.copy(
            content = MessageItemState.Content.UploadFileItemState(
                0L,
                "",
                "Grow your business.pdf",
                "23Mb",
                remember { mutableStateOf(false) }
            ),
            status = stringResource(R.string.circles_failed_to_send_status)
        ),
        previewMessageItemState.copy(
            content = MessageItemState.Content.UploadVideoItemState(
                0L,
                "",
                "",
                remember { mutableStateOf(false) }
            ),
            status = stringResource(R.string.circles_failed_to_send_status)
        ),
        previewMessageItemState.copy(
            content = MessageItemState.Content.UploadImageItemState(
                0L,
                "",
                remember { mutableStateOf(false) }
            ),
            status = stringResource(R.string.circles_failed_to_send_status)
        )
    )
    CirclesChatScreen(
        modifier = Modifier.fillMaxSize(),
        selectedFileName = "My doc.pdf",
        selectedFileSize = "1.2 kb",
        isFileSelected = true,
        showSelectedFile = true,
        isAdmin = true,
        usersTypingInCircle = usersTypingInCircle,
        circleName = "Business Proposal Workshop",
        circleMembers = "Alex Tanner, Chris Dalton",
        circleImageUrl = "",
        messages = messages,
        attachedSelectedFiles = attachedSelectedFiles,
        messageText = "",
        isLoading = false,
        replyingMessage = null,
        editingMessage = null,
        selectedMessage = null,
        isRecording = false,
        isUploading = false,
        isConnected = true,
        playingAudioMessage = null,
        onBackClick = {},
        pinnedMessage = null,
        onReactionClick = { _, _ -> },
        scrollToMessage = null,
        isMember = true,
        canSendMessages = true
    )
}
