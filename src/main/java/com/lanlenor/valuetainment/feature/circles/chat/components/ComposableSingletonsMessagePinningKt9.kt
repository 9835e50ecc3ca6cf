package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview of a pinned image message with a null image URL and no sender color. The state is held
 * as a MutableState object, not a delegate, so the toggle class can flip it directly.
 */
internal val ComposableSingletonsMessagePinningKt9: @Composable () -> Unit = {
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
        onMessageClick = remember { ComposableSingletonsMessagePinningKt9_1_1(isExpandedState) },
        onUnpinClick = ComposableSingletonsMessagePinningKt9_2,
        onThreeDotsClick = ComposableSingletonsMessagePinningKt9_3,
        onRewindStart = ComposableSingletonsMessagePinningKt9_4,
        onRewind = ComposableSingletonsMessagePinningKt9_5,
        onDownload = ComposableSingletonsMessagePinningKt9_6,
        onMediaAction = ComposableSingletonsMessagePinningKt9_7,
        onRewindEnd = ComposableSingletonsMessagePinningKt9_8
    )
}
