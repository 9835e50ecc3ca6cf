package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

@Suppress("ktlint:standard:function-naming")
internal val ExpandedTextPinnedCardSample =
    @Composable {
        // Each emoji maps to its reaction count; three distinct keys, so three reactions show.
        val reactions = mapOf("👍" to 2, "❤️" to 1, "🔥" to 3)
        val textContent =
            MessageItemState.Content.TextMessageItemState(
                text = "Hi there! Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
            )

        val message =
            MessageItemState(
                id = "1",
                senderId = "user123",
                senderAvatarUrl = "",
                senderName = "Alex Sample",
                sentDate = "Today, 2:30 PM",
                content = textContent,
                status = "SENT",
                reactions = reactions,
            )

        // Expansion is fixed at true, so a tap on the card changes nothing. The expiry is
        // 3,600,000 ms (one hour) past the current time, recomputed on each recomposition.
        PinnedMessageCard(
            message = message,
            isExpanded = true,
            onMessageClick = {},
            onUnpinClick = {},
            onThreeDotsClick = {},
            expiryTimestamp = System.currentTimeMillis() + 3600000,
        )
    }
