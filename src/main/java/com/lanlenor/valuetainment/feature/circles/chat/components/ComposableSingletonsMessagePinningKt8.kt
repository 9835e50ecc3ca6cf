package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview of a pinned file message that starts expanded. Tapping the toggle flips the local flag,
 * and the card recomposes with the new value.
 */
internal val ComposableSingletonsMessagePinningKt8: @Composable () -> Unit = {
    var isExpanded by remember { mutableStateOf(true) }

    PinnedMessageCard(
        message = MessageItemState(
            messageId = "3",
            senderId = "user123",
            senderImageUrl = "",
            senderName = "Jane Roe",
            sentAtText = "Yesterday, 5:45 PM",
            isMyMessage = true,
            isDeleted = false,
            isEdited = false,
            contentState = MessageItemState.Content.FileMessageItemState(
                url = "https://example.com/document.pdf",
                fileName = "Grow your business.pdf",
                fileSize = "1.5 MB",
                isDownloading = remember { mutableStateOf(false) }
            ),
            status = "SENT",
            senderColor = "#4287f5",
            replyToMessage = null,
            forwardedFrom = null,
            reactions = mapOf(
                "👍" to 2,
                "❤️" to 1,
                "🔥" to 3
            )
        ),
        isExpanded = isExpanded,
        onToggleExpanded = { isExpanded = !isExpanded },
        onScrollToIndex = {},
        showJumpToMessage = {},
        onClickScrollToIndex = {},
        onSeekAudio = {},
        onClickFileState = {},
        onClickAudio = {},
        onChangeAudioMediaState = {}
    )
}
