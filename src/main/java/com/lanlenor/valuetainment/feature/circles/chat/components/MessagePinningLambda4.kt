package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

@Suppress("ktlint:standard:function-naming")
internal val MessagePinningLambda4 =
    @Composable {
        // Each emoji maps to its reaction count; three distinct keys, so three reactions show.
        val reactions = mapOf("👍" to 2, "❤️" to 1, "🔥" to 3)
        // remember keeps these MutableState objects across recompositions; the content gets the
        // state objects themselves, so changes survive recomposition.
        val isReadMoreExpanded = remember { mutableStateOf(false) }
        val showMoreOptions = remember { mutableStateOf(true) }
        val textContent =
            MessageItemState.Content.TextMessageItemState(
                text = "Hi there! Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                isReadMoreExpanded = isReadMoreExpanded,
                showMore = showMoreOptions,
            )

        val message =
            MessageItemState(
                id = "1",
                senderId = "user123",
                senderAvatarUrl = "",
                senderName = "Alex Sample",
                timestamp = "Today, 2:30 PM",
                isFromCurrentUser = false,
                isHighlighted = true,
                isEdited = false,
                content = textContent,
                status = "SENT",
                replyToMessage = null,
                senderAvatarColor = "#FF5733",
                senderRole = null,
                reactions = reactions,
            )

        // Expansion is fixed at true and no onPinedClick is passed. The expiry is 3,600,000 ms
        // (one hour) past the current time, recomputed on each recomposition.
        PinnedMessageCard(
            message = message,
            isExpanded = true,
            onMessageClick = {},
            onLongPress = {},
            onMemberClick = {},
            onSwipeToReply = {},
            onSwipeToUnpin = {},
            onCopyMessage = {},
            onRemindInFuture = {},
            pinExpirationTime = System.currentTimeMillis() + 3600000,
        )
    }
