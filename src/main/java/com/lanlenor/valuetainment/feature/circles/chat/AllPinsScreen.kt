/*
 * Shows a screen listing pinned chat messages, with a header counting how many pins are still
 * active. The caller supplies the messages, an expiry time per message id in epoch milliseconds,
 * and the callbacks. The only state the screen holds is a remembered toggle for each row. Each row
 * gets a copy of its message whose pin flag is recomputed from the expiry map against the current
 * clock, and that copy is what the click and long-press callbacks receive. An empty list shows a
 * centred placeholder instead of the list.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.chat.components.messages.MessageItem
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorLeagueFadedText
import com.lanlenor.valuetainment.theme.Gray100

/**
 * Every callback except onBackClicked is nullable, and a null callback makes that gesture do
 * nothing beyond what the row does itself. isPowerUser only decides which of onUnpinMessage and
 * onDismissMessage a long press reaches.
 */
@Composable
fun AllPinsScreen(
    pinnedMessages: List<MessageItemState>, // All pinned messages
    pinExpiryMap: Map<String, Long> = emptyMap(), // Pin expiry times
    isPowerUser: Boolean = false,
    onBackClicked: () -> Unit,
    onUnpinMessage: ((MessageItemState) -> Unit)? = null, // For power users
    onDismissMessage: ((MessageItemState) -> Unit)? = null, // For non-power users
    onMessageClick: ((MessageItemState) -> Unit)? = null,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "All Pins",
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_bold)),
                            lineHeight = 16.sp
                        )

                        // A message counts as active when the clock is before its expiry. A
                        // message missing from the map uses Long.MAX_VALUE, so it always counts as
                        // active. For example, three messages where one expiry is past, one is
                        // future and one is absent show "Active pins: 2/3 messages". The clock is
                        // read only when this text recomposes, so the count does not tick down by
                        // itself.
                        Text(
                            text = "Active pins: ${pinnedMessages.count { System.currentTimeMillis() < (pinExpiryMap[it.id] ?: Long.MAX_VALUE) }}/${pinnedMessages.size} messages",
                            color = colorLeagueFadedText,
                            fontSize = 11.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_regular)),
                            lineHeight = 16.sp
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBackClicked) {
                        Icon(
                            painter = painterResource(MinnectIcons.back),
                            contentDescription = ""
                        )
                    }
                }
            )
        }
    ) { paddingValues ->

        HorizontalDivider(thickness = 10.dp, color = Gray100)

        // Both branches pad by the Scaffold's paddingValues so content starts below the top bar.
        if (pinnedMessages.isEmpty()) {
            // Empty state
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(MinnectIcons.pin),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = Color.Gray
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = "No pinned messages",
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "When messages are pinned by hosts or admins, they will appear here",
                        color = Color.Gray,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        } else {
            // Pinned messages list
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // This leading spacer sits on top of the 12dp spacedBy gap, so the first message
                // starts 8 + 12 = 20dp below the list's top edge. The trailing spacer does the
                // same at the bottom.
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // No key is given, so each row's remembered isExpanded is tied to its position. If
                // the list is reordered or shortened, the toggles stay with the positions, not
                // with the messages.
                items(pinnedMessages) { pinnedMessage ->
                    var isExpanded by remember { mutableStateOf(false) }

                    // Calculate if pin is still active
                    val pinExpiry = pinExpiryMap[pinnedMessage.id] ?: (System.currentTimeMillis() + 3600000) // Default 1 hour
                    // The default expiry is one hour past the first clock read, so a message
                    // missing from the map always comes out active here. This matches the
                    // Long.MAX_VALUE rule in the header count.
                    val currentTime = System.currentTimeMillis()
                    // When the expiry equals the current time, the pin is treated as inactive
                    // because the comparison is strict.
                    val isActive = currentTime < pinExpiry

                    // Create message with pin status
                    val messageWithPinStatus = pinnedMessage.copy(isPinned = isActive)

                    // Both handlers pass the copied message with the recomputed isPinned, not the
                    // caller's original object. The messageId given to onLongClick is ignored; the
                    // message is taken from the row's own copy instead. A click toggles the row's
                    // isExpanded before forwarding to onMessageClick.
                    MessageItem(
                        modifier = Modifier.fillMaxWidth(),
                        message = messageWithPinStatus,
                        onClick = {
                            isExpanded = !isExpanded
                            onMessageClick?.invoke(messageWithPinStatus)
                        },
                        onLongClick = { messageId ->
                            if (isPowerUser) {
                                // Power user - unpin message
                                onUnpinMessage?.invoke(messageWithPinStatus)
                            } else {
                                // Non-power user - dismiss message
                                onDismissMessage?.invoke(messageWithPinStatus)
                            }
                        }
                    )
                }

                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * With an empty list and no expiry map, the preview renders the placeholder branch and a header
 * reading "Active pins: 0/0 messages".
 */
@Preview(showBackground = true)
@Composable
fun AllPinsScreenPreview() {
    MinnectTheme() {
        AllPinsScreen(
            pinnedMessages = emptyList(),
            onBackClicked = {}
        )
    }
}
