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
            messageId = "4",
            senderId = "user123",
            senderImageUrl = "",
            senderName = "Jane Roe",
            sentAtText = "Yesterday, 2:30 PM",
            isMyMessage = false,
            isDeleted = false,
            isEdited = false,
            contentState = MessageItemState.Content.ImageMessageItemState(
                imageUrl = null
            ),
            status = "SENT",
            senderColor = null,
            replyToMessage = null,
            forwardedFrom = null,
            reactions = mapOf(
                "👍" to 2,
                "❤️" to 1,
                "🔥" to 3
            )
        ),
        isExpanded = isExpandedState.value,
        onToggleExpanded = remember { ComposableSingletonsMessagePinningKt9_1_1(isExpandedState) },
        onScrollToIndex = ComposableSingletonsMessagePinningKt9_2,
        showJumpToMessage = ComposableSingletonsMessagePinningKt9_3,
        onClickScrollToIndex = ComposableSingletonsMessagePinningKt9_4,
        onSeekAudio = ComposableSingletonsMessagePinningKt9_5,
        onClickFileState = ComposableSingletonsMessagePinningKt9_6,
        onClickAudio = ComposableSingletonsMessagePinningKt9_7,
        onChangeAudioMediaState = ComposableSingletonsMessagePinningKt9_8
    )
}
