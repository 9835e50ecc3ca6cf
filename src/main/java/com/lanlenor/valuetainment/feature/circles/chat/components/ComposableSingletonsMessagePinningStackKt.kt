/*
 * Holds preview lambdas that render PinnedMessagesStack in three states: empty, loading, and
 * filled with sample messages. The filled preview builds five MessageItemState samples, each with
 * a distinct id, and passes them to PinnedMessagesStack along with a remembered expanded id. When
 * a message is clicked, its id is written back into that state, so the next recomposition passes
 * it in as expandedMessageId. The three-dots and unpin callbacks do nothing. Each lambda is a val
 * on an object, so it is created once and the same instance is reused wherever it is referenced.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * ComposableSingletons for preview composables
 */
object ComposableSingletonsMessagePinningStackKt {
    /**
     * Delegates entirely to PreviewEmptyPinnedStack and creates no state or sample data of its
     * own, so whatever the empty case looks like is decided inside that function.
     */
    internal val emptyPinnedStackPreview: @Composable () -> Unit = {
        PreviewEmptyPinnedStack()
    }

    /**
     * Follows the same pattern as the empty preview, handing off to PreviewLoadingPinnedStack
     * without holding any state or building any messages here.
     */
    internal val loadingPinnedStackPreview: @Composable () -> Unit = {
        PreviewLoadingPinnedStack()
    }

    /**
     * pinnedMessageId starts null and lives in remembered state, so an id reported through
     * onMessageClick survives recomposition and is passed back in as expandedMessageId; without
     * remember it would reset to null each time.
     */
    internal val pinnedMessagesStackPreview: @Composable () -> Unit = {
        val pinnedMessageId = remember { mutableStateOf<String?>(null) }

        // Sample list of pinned messages with different properties
        val pinnedMessages = listOf(
            // Most recent pin
            MessageItemState(
                id = "1",
                senderId = "user123",
                senderName = "Alex Sample",
                senderAvatarUrl = "",
                sentDate = "Today, 2:30 PM",
                isPinned = true,
                content = MessageItemState.Content.TextMessageItemState(
                    text = "Message 1: This is the most recent pin"
                ),
                status = "SENT",
                ownerColor = "#FF5733"
            ),

            // Second most recent pin
            MessageItemState(
                id = "2",
                senderId = "user123",
                senderName = "Alex Sample",
                senderAvatarUrl = "",
                sentDate = "Today, 1:15 PM",
                isPinned = false,
                content = MessageItemState.Content.TextMessageItemState(
                    text = "Message 2: This is the second most recent pin"
                ),
                status = "SENT"
            ),

            // Third most recent pin
            MessageItemState(
                id = "3",
                senderId = "user123",
                senderName = "Alex Sample",
                senderAvatarUrl = "",
                sentDate = "Yesterday, 5:45 PM",
                isPinned = false,
                replyId = "2",
                content = MessageItemState.Content.TextMessageItemState(
                    text = "Message 3: This is the third most recent pin"
                ),
                status = "SENT",
                hostColor = "#4287f5"
            ),

            // Other pinned messages (won't show in stack)
            MessageItemState(
                id = "4",
                senderId = "user123",
                senderName = "Alex Sample",
                senderAvatarUrl = "",
                sentDate = "Mar 25, 4:15 PM",
                isPinned = false,
                isAdmin = true,
                content = MessageItemState.Content.TextMessageItemState(
                    text = "Message 4: This is an older pin that won't show in the stack"
                ),
                status = "SENT",
                adminColor = "#8842f5"
            ),
            MessageItemState(
                id = "5",
                senderId = "user123",
                senderName = "Alex Sample",
                senderAvatarUrl = "",
                sentDate = "Mar 24, 3:30 PM",
                isPinned = false,
                content = MessageItemState.Content.TextMessageItemState(
                    text = "Message 5: This is also hidden from the stack"
                ),
                status = "SENT"
            )
        )

        PinnedMessagesStack(
            pinnedMessages = pinnedMessages,
            expandedMessageId = pinnedMessageId.value,
            onMessageClick = { pinnedMessageId.value = it },
            onThreeDotsClick = { },
            onUnpinClick = { }
        )
    }
}
