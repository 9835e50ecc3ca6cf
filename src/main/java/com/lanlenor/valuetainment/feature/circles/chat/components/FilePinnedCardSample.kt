/*
 * Builds one sample file message and renders it through PinnedMessageCard. Expansion lives in a
 * remembered state that message clicks toggle, and every other callback is a shared no-op value.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal val FilePinnedCardSample = @Composable {
    // Starts collapsed. The card receives isExpanded.value, so each toggle recomposes it with the
    // flipped value.
    val isExpanded = remember { mutableStateOf(false) }
    // The holder itself is passed as isDownloadStarted, and noOpFileDownload never sets it.
    val isDownloading = remember { mutableStateOf(false) }

    val filePinnedSample = MessageItemState(
        id = "3",
        senderId = "user123",
        senderAvatarUrl = "",
        senderName = "Alex Sample",
        sentDate = "Yesterday, 5:45 PM",
        status = "SENT",
        ownerColor = "#4287f5",
        content = MessageItemState.Content.FileMessageItemState(
            url = "https://example.com/document.pdf",
            name = "Grow your business.pdf",
            size = "1.5 MB",
            isDownloadStarted = isDownloading
        )
    )
    // The toggle lambda is remembered, so the same instance closes over the same isExpanded holder
    // on every recomposition.
    PinnedMessageCard(
        message = filePinnedSample,
        isExpanded = isExpanded.value,
        onMessageClick = remember { filePinnedToggleExpanded(isExpanded) },
        onUnpinClick = noOpFileUnpinClick,
        onThreeDotsClick = noOpFileThreeDotsClick,
        onMediaAction = noOpFileMediaAction,
        onRewind = noOpFileRewind,
        onRewindStart = noOpFileRewindStart,
        onRewindEnd = noOpFileRewindEnd,
        onDownload = noOpFileDownload
    )
}
