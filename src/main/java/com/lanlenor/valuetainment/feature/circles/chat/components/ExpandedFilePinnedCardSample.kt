/*
 * Previews a pinned PDF file message that starts expanded, with an owner color and three
 * reactions. Clicking the card flips a remembered flag, and every other handler is an empty
 * lambda.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Delegating isExpanded to remembered state keeps the flag across recompositions, so a tap on true
 * gives false and the card redraws collapsed. The download-started flag is remembered separately,
 * starts false, and nothing here changes it.
 */
internal val ExpandedFilePinnedCardSample: @Composable () -> Unit = {
    var isExpanded by remember { mutableStateOf(true) }

    PinnedMessageCard(
        message = MessageItemState(
            id = "3",
            senderId = "user123",
            senderAvatarUrl = "",
            senderName = "Jane Roe",
            sentDate = "Yesterday, 5:45 PM",
            content = MessageItemState.Content.FileMessageItemState(
                url = "https://example.com/document.pdf",
                name = "Grow your business.pdf",
                size = "1.5 MB",
                isDownloadStarted = remember { mutableStateOf(false) }
            ),
            status = "SENT",
            ownerColor = "#4287f5",
            reactions = mapOf(
                "👍" to 2,
                "❤️" to 1,
                "🔥" to 3
            )
        ),
        isExpanded = isExpanded,
        onMessageClick = { isExpanded = !isExpanded },
        onUnpinClick = {},
        onThreeDotsClick = {},
        onRewindStart = {},
        onRewind = {},
        onDownload = {},
        onMediaAction = {},
        onRewindEnd = {}
    )
}
