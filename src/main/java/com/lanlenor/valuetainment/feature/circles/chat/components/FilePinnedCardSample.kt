package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private val FilePinnedCardSample = @Composable {
    // Starts collapsed. Its value is read when PinnedMessageCard is called, so each toggle
    // recomposes the card with the new value.
    val isExpanded = remember { mutableStateOf(false) }
    // Nothing here writes this, so the file is never shown as downloading.
    val isDownloading = remember { mutableStateOf(false) }

    val filePinnedSample = MessageItemState(
        id = "3",
        senderId = "user123",
        senderAvatar = "",
        senderName = "Alex Sample",
        dateTime = "Yesterday, 5:45 PM",
        status = "SENT",
        isSentByMe = true,
        isEdited = false,
        isDeleted = false,
        replyColor = "#4287f5",
        replyToName = null,
        replyToText = null,
        content = MessageItemState.Content.FileMessageItemState(
            fileUrl = "https://example.com/document.pdf",
            fileName = "Grow your business.pdf",
            fileSize = "1.5 MB",
            isDownloading = isDownloading
        )
    )
    // The key-less remember keeps one toggle lambda across recompositions. It captures the same
    // remembered isExpanded each time. The other handlers are top-level vals, so they are already
    // single instances.
    PinnedMessageCard(
        pinnedMessage = filePinnedSample,
        isExpanded = isExpanded.value,
        onToggleExpanded = remember { filePinnedToggleExpanded(isExpanded) },
        onContentDoubleTap = filePinnedNoOp2,
        onLongPress = filePinnedNoOp3,
        onTogglePlayPause = filePinnedNoOp4,
        onSeekTo = filePinnedOnValue,
        onChangeSpeed = filePinnedNoOp6,
        onOpenImageViewer = filePinnedNoOp7,
        onAddReaction = filePinnedNoOp8
    )
}
