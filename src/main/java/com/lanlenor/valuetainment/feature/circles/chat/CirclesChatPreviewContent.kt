/*
 * Builds a sample Circles chat screen from hard-coded data so it can be previewed. A remembered
 * audio message state becomes the content of a base message. That base message is copied into one
 * text message and four pending uploads (audio, file, video and image), and each upload carries
 * the failed-to-send status string. All of these, with three typing users, fixed flags and empty
 * callbacks, go to CirclesChatScreen. The base message must be built before the lists, because
 * every listed item is a copy of it with only its content and status replaced.
 */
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
 * This is a composable lambda with a ColumnScope receiver, so it can only be invoked inside a
 * column scope. The two lists are rebuilt on every recomposition, but each mutableStateOf inside
 * them is wrapped in its own remember, so values such as the 0.4f upload progress keep their
 * holders. Those remember calls are matched by position, so they must not be made conditional or
 * reordered. The text message sets status to null, while every upload gets the localized failed
 * status from stringResource.
 */
internal val CirclesChatPreviewContent: @Composable ColumnScope.() -> Unit = {
    val previewAudioMessageItemState = remember {
        // Remembered once, so its state holders live across recompositions instead of resetting
        // each frame. The five holders start as false, false, null, false, 0.
        MessageItemState.Content.AudioMessageItemState(
            url = "",
            waveFormData = WaveFormData(
                listOf(
                    0, 3, 3, 7, 6, 5, 4, 3, 3, 0, 0, 0
                )
            ),
            size = "12Kb",
            durationSec = 83,
            isDownloaded = mutableStateOf(false),
            isDownloadFailed = mutableStateOf(false),
            downloadingProgress = mutableStateOf(null),
            isPaused = mutableStateOf(false),
            playingProgress = mutableStateOf(0f)
        )
    }
    val previewMessageItemState = remember {
        // Remembered as the template for every listed item. copy() swaps only content and status,
        // so all items share this id, sender, avatar, date and replyName.
        MessageItemState(
            id = "",
            senderId = "",
            senderAvatarUrl = "",
            senderName = "Jamie", sentDate = "Aug 21, 5:38 PM",
            content = previewAudioMessageItemState,
            status = "sent",
            replyName = ""
        )
    }
    val usersTypingInCircle = listOf(
        CircleTagData(
            firstName = "Alex",
            lastName = "Tanner",
            urlPicture = ""
        ),
        CircleTagData(
            firstName = "Sam",
            lastName = "Porter",
            urlPicture = ""
        ),
        CircleTagData(
            firstName = "Chris",
            lastName = "Dalton",
            urlPicture = ""
        )
    )
    val messages = listOf(
        previewMessageItemState.copy(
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
        fileName = "My doc.pdf",
        fileSize = "1.2 kb",
        isFilesPicker = true,
        attachmentLoading = false,
        list = usersTypingInCircle,
        title = "Business Proposal Workshop",
        subtitle = "Alex Tanner, Chris Dalton",
        avatarUrl = "",
        messages = messages,
        uploads = attachedSelectedFiles,
        inputMessage = "",
        isMessageEditing = false,
        recordingAudioDurationSec = null,
        recordedAudioWaveFormData = null,
        recordedPlayProgress = null,
        recordedIsPlaying = false,
        isLoadingNewMessages = false,
        isLoadingNextMessages = false,
        pinnedMessage = null,
        isPowerUser = true,
        onBackClicked = {},
        onAllPinsClicked = {},
        onReactMessage = { _, _ -> },
        scrollToBottom = false,
        isConnected = true
    )
}
