package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

@Suppress("ktlint:standard:function-naming")
internal val CollapsedTextPinnedCardSample =
    @Composable {
        // Starts collapsed; writing through this delegate in onMessageClick triggers recomposition
        // with the new value.
        var isExpanded by remember { mutableStateOf(false) }
        val textContent =
            MessageItemState.Content.TextMessageItemState(
                text = "Hi there! Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
            )

        // No reactions argument is passed, so the constructor's default applies.
        val message =
            MessageItemState(
                id = "1",
                senderId = "user123",
                senderAvatarUrl = "",
                senderName = "Alex Sample",
                sentDate = "Today, 2:30 PM",
                content = textContent,
                status = "SENT",
            )

        // Each tap on the card flips isExpanded. The expiry is 3,600,000 ms (one hour) ahead and
        // shifts forward on every recomposition.
        PinnedMessageCard(
            message = message,
            isExpanded = isExpanded,
            onMessageClick = { isExpanded = !isExpanded },
            onUnpinClick = {},
            onThreeDotsClick = {},
            expiryTimestamp = System.currentTimeMillis() + 3600000,
        )
    }
