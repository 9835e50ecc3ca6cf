/*
 * Previews a pinned image message with a null URL and three reactions, starting expanded. Card
 * clicks go to one ImagePinnedToggleExpanded around the remembered flag, and the remaining
 * handlers are the shared no-op image values.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Remembering the toggle keeps one instance bound to the same MutableState across recompositions;
 * reading isExpandedState.value here makes the card recompose whenever a click flips it.
 */
internal val ImagePinnedCardSample: @Composable () -> Unit = {
    val isExpandedState = remember { mutableStateOf(true) }
    PinnedMessageCard(
        message = MessageItemState(
            id = "4",
            senderId = "user123",
            senderAvatarUrl = "",
            senderName = "Jane Roe",
            sentDate = "Yesterday, 2:30 PM",
            content = MessageItemState.Content.ImageMessageItemState(
                url = null
            ),
            status = "SENT",
            reactions = mapOf(
                "👍" to 2,
                "❤️" to 1,
                "🔥" to 3
            )
        ),
        isExpanded = isExpandedState.value,
        onMessageClick = remember { ImagePinnedToggleExpanded(isExpandedState) },
        onUnpinClick = noOpImageUnpinClick,
        onThreeDotsClick = noOpImageThreeDotsClick,
        onRewindStart = noOpImageRewindStart,
        onRewind = noOpImageRewind,
        onDownload = noOpImageDownload,
        onMediaAction = noOpImageMediaAction,
        onRewindEnd = noOpImageRewindEnd
    )
}
