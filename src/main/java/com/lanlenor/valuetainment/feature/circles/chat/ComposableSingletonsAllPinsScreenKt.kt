package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

@Suppress("ktlint:standard:class-naming")
object ComposableSingletonsAllPinsScreenKt {
    @JvmField
    internal
    /**
     * Fixed 24dp icon. "Back" is the label accessibility services read out.
     */
    var backIcon: @Composable () -> Unit = { Icon(painter = androidx.compose.ui.res.painterResource(id = MinnectIcons.arrowLeftLine), contentDescription = "Back", modifier = Modifier.size(24.dp)) }
    @JvmField
    internal
    /**
     * Item content that adds 8dp of vertical gap. The 16dp lambda below does the same with twice
     * the space.
     */
    var spacerItem8dp: @Composable (LazyItemScope.() -> Unit) = { androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp)) }
    @JvmField
    internal
    var spacerItem16dp: @Composable (LazyItemScope.() -> Unit) = { androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp)) }
    @JvmField
    internal
    /**
     * expirationTimes is keyed by message id, so "1" and "2" must match the ids above. Values are
     * epoch milliseconds read each time this lambda runs: now + 3,600,000 ms is one hour ahead,
     * and now + 86,400,000 ms is 24 hours ahead. The remember calls keep a fixed order, so the
     * edited states survive recomposition. The callbacks do nothing, and the user is shown
     * as a power user.
     */
    var allPinsScreenPreview: @Composable () -> Unit = {
        // Sample pinned messages
        val pinnedMessages =
            listOf(
                MessageItemState(
                    id = "1",
                    senderId = "user1",
                    senderAvatarUrl = "",
                    senderName = "John Doe",
                    sentDate = "May 10, 2:30 PM",
                    isPinned = true, // Mark as pinned
                    content =
                        MessageItemState.Content.TextMessageItemState(
                            text = "This is a pinned message that contains important information for everyone to see.",
                            isEdited = remember { mutableStateOf(false) },
                        ),
                    status = "SENT",
                ),
                MessageItemState(
                    id = "2",
                    senderId = "user1",
                    senderAvatarUrl = "",
                    senderName = "Alex Doe",
                    sentDate = "May 11, 2:30 PM",
                    isPinned = true, // Mark as pinned
                    content =
                        MessageItemState.Content.TextMessageItemState(
                            text = "This is another pinned message that contains important information for everyone to see.",
                            isEdited = remember { mutableStateOf(false) },
                        ),
                    status = "SENT",
                ),
            )

        // Create expiration times map
        val expirationTimes =
            mapOf(
                "1" to System.currentTimeMillis() + 3600000, // 1 hour from now
                "2" to System.currentTimeMillis() + 86400000, // 24 hours from now
            )

        AllPinsScreen(
            pinnedMessages = pinnedMessages,
            pinExpiryMap = expirationTimes,
            isPowerUser = true,
            onBackClicked = { },
            onMessageClick = { },
            onUnpinMessage = { },
        )
    }
}
