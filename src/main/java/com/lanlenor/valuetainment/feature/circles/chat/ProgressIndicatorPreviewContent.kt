/*
 * Builds a fixed chat sample and renders it through CirclesChatScreen with a full-size modifier. A
 * remembered audio message serves as a template: one copy becomes a text message with null status,
 * and four more become uploads (audio, file, video, image) that each carry the failed-to-send
 * status string. Each mutable flag is created inside remember, so the values in those State
 * objects persist across recompositions while the plain lists around them are rebuilt each time.
 * Because modifier is named before the positional 0.5f, Kotlin's argument rules put modifier in
 * CirclesChatScreen's first parameter slot and 0.5f in its second.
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
 * Composable content that renders CirclesChatScreen from sample data. It matches
 * TaggingScreenPreviewContent except for the positional 0.5f argument.
 */
internal val ProgressIndicatorPreviewContent: @Composable ColumnScope.() -> Unit = {
    // remember builds each value on first composition and returns the stored one afterwards, so
    // the playback states survive recomposition. Values are matched by call order, so keep these
    // calls unconditional and in this order.
    val audio = remember {
        // Download and playback state starts as not downloaded and not failed, with no download
        // progress (null), not paused, and at playback progress 0f. These mutableStateOf calls sit
        // inside the remember block, so they run only on first composition and later compositions
        // reuse the same five State objects. The waveform is a fixed sample list, and size is
        // display text, not a computed byte count.
        MessageItemState.Content.AudioMessageItemState(
            url = "",
            waveFormData = WaveFormData(listOf(0, 3, 3, 7, 6, 5, 4, 3, 3, 0, 0, 0)),
            size = "12Kb",
            durationSec = 83,
            isDownloaded = mutableStateOf(false),
            isDownloadFailed = mutableStateOf(false),
            downloadingProgress = mutableStateOf(null),
            isPaused = mutableStateOf(false),
            playingProgress = mutableStateOf(0f),
        )
    }
    val message = remember {
        // Template for every rendered message. Each entry in textMessages and uploads is a copy
        // that keeps this empty id and senderId, the sender name and the sent date, and swaps only
        // content and status. Because it is remembered, every recomposition copies the same
        // template instance.
        MessageItemState(
            id = "",
            senderId = "",
            senderAvatarUrl = "",
            senderName = "Jamie",
            sentDate = "Aug 21, 5:38 PM",
            content = audio,
            status = "sent",
        )
    }
    val tags = listOf(
        CircleTagData(
            firstName = "Alex",
            lastName = "Carter",
            urlPicture = "",
        ),
        CircleTagData(
            firstName = "Sam",
            lastName = "Taylor",
            urlPicture = "",
        ),
        CircleTagData(
            firstName = "Chris",
            lastName = "Morgan",
            urlPicture = "",
        ),
    )
    // Cached so the rebuilt text message keeps the same edited and editable states;
    // both start true.
    val textFlag1 = remember {
        // Passed as isEdited of the text message. The textMessages list is rebuilt on each
        // composition, but it receives this same State object each time, so a change to its value
        // is still seen after recomposition.
        mutableStateOf(true)
    }
    val textFlag2 = remember {
        // Passed as isEditable. The upload flags after this follow the same pattern: flagA, the
        // audio upload's isFailed, starts true; flagB (its isPaused) and flagD to flagF (the other
        // uploads' isFailed) start false; and flagC holds the audio upload's playing progress at
        // 0.4f.
        mutableStateOf(true)
    }
    // One text message with no status.
    val textMessages = listOf(
        message.copy(
            content = MessageItemState.Content.TextMessageItemState(
                text = "Some text message",
                isEdited = textFlag1,
                isEditable = textFlag2),
            status = null
        )
    )
    val flagA = remember { mutableStateOf(true) }
    val flagB = remember { mutableStateOf(false) }
    val flagC = remember { mutableStateOf(0.4f) }
    val flagD = remember { mutableStateOf(false) }
    val flagE = remember { mutableStateOf(false) }
    val flagF = remember { mutableStateOf(false) }
    val messages = listOf(
        message.copy(
            content = MessageItemState.Content.UploadingAudioItemState(
                0L,
                "",
                waveFormData = WaveFormData(listOf(0, 0, 3, 3, 4, 5, 5, 0, 0, 0, 0)),
                size = "13Kb",
                isFailed = flagA,
                isPaused = flagB,
                playingProgress = flagC,
            ),
            status = stringResource(R.string.circles_failed_to_send_status),
        ),
        message.copy(
            content = MessageItemState.Content.UploadFileItemState(
                0L,
                "",
                name = "Grow your business.pdf",
                size = "23Mb",
                isFailed = flagD
            ),
            status = stringResource(R.string.circles_failed_to_send_status),
        ),
        message.copy(
            content = MessageItemState.Content.UploadVideoItemState(
                0L,
                "",
                "",
                isFailed = flagE
            ),
            status = stringResource(R.string.circles_failed_to_send_status),
        ),
        message.copy(
            content = MessageItemState.Content.UploadImageItemState(
                0L,
                "",
                isFailed = flagF
            ),
            status = stringResource(R.string.circles_failed_to_send_status),
        )
    )
    // The positional 0.5f follows modifier and is the only argument that differs from
    // TaggingScreenPreviewContent. Both callbacks are no-ops.
    CirclesChatScreen(
        modifier = Modifier.fillMaxSize(),
        0.5f,
        fileName = "My doc.pdf",
        fileSize = "1.2 kb",
        isFilesPicker = true,
        attachmentLoading = false,
        showTaggingScreen = true,
        list = tags,
        title = "Business Proposal Workshop",
        subtitle = "Alex Carter, Chris Morgan",
        avatarUrl = "",
        messages = textMessages,
        uploads = messages,
        inputMessage = "",
        isMessageEditing = false,
        recordingAudioDurationSec = null,
        recordedAudioWaveFormData = null,
        recordedPlayProgress = null,
        recordedIsPlaying = false,
        isLoadingNewMessages = false,
        isLoadingNextMessages = false,
        onBackClicked = NoOpProgressPreviewBackClick,
        onAllPinsClicked = {},
        onReactMessage = NoOpProgressPreviewReaction,
        scrollToBottom = false,
        isConnected = true
    )
}
