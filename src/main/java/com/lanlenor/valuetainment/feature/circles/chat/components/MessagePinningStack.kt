/*
 * Draws a stack of pinned chat messages with a floating badge showing the total pin count. Pins
 * are sorted by expiry, and at most the first three are drawn as overlapping cards that are
 * shifted up, faded and shrunk by depth. An expanded card sits flat and fully opaque above the
 * others. PinnedMessagesStack works out each card's offset, layer, opacity, scale and expiry, then
 * passes PinnedMessageCard callbacks bound to that message's id. PinCountBadge is a separate
 * circular button that shows a number.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.theme.circlesCancellationColor

/**
 * Only the front card (index 0) or the expanded card passes taps to onMessageClick, while the
 * unpin and three-dot callbacks fire from any visible card. expiryTimestamps maps a message id to
 * an expiry in epoch milliseconds.
 */
@Composable
fun PinnedMessagesStack(
    modifier: Modifier = Modifier,
    pinnedMessages: List<MessageItemState>,
    expandedMessageId: String?,
    onMessageClick: (String) -> Unit,
    onUnpinClick: (String) -> Unit,
    onThreeDotsClick: (String) -> Unit,
    onMediaAction: (() -> Unit)? = null,
    expiryTimestamps: Map<String, Long> = emptyMap(), // Timestamp de expiración
    onDownload: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .background(color = Color.Transparent)
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Messages missing from the map sort last through Long.MAX_VALUE, and sortedWith is
        // stable, so ties keep their input order. remember reruns the sort only when the list or
        // the map changes.
        val sortedPins = remember(pinnedMessages, expiryTimestamps) {
            pinnedMessages.sortedWith(
                compareBy { expiryTimestamps[it.id] ?: Long.MAX_VALUE }
            )
        }

        // The badge below counts every pin, not just the visible ones: with 5 pins, 3 cards are
        // drawn and the badge reads 5.
        val visiblePins = sortedPins.take(3)

        visiblePins.forEachIndexed { index, message ->
            val isExpanded = message.id == expandedMessageId
            val isClickable = index == 0 || isExpanded
            // Each deeper card moves up another 16dp, so index 1 sits at -16dp and index 2 at
            // -32dp, and their edges show above the front card.
            val yOffset = if (isExpanded) 0.dp else (-16 * index).dp
            // With three visible cards the layers are 3, 2 and 1, which puts index 0 in front. An
            // expanded card gets 10, so it rises above all the others.
            val zIndex = if (isExpanded) 10f else (visiblePins.size - index).toFloat()
            // Opacity drops by 0.15 per level with a floor of 0.7, so index 1 is 0.85 and index 2
            // is 0.7.
            val alpha = if (isExpanded) 1f else (1f - index * 0.15f).coerceAtLeast(0.7f)
            // Scale shrinks by 2% per level with a floor of 0.95, so index 2 is 0.96. The change
            // is animated, so expanding or collapsing a card eases between sizes instead of
            // snapping.
            val scale =
                animateFloatAsState(targetValue = if (isExpanded) 1f else (1f - index * 0.02f).coerceAtLeast(0.95f))
            // If any key equals "Pinned until changed", every card gets the same fixed constant.
            // Otherwise a message missing from the map gets now plus one hour (3,600,000 ms),
            // which is recomputed on each recomposition.
            val expiryTimestamp =
                if (expiryTimestamps.keys.contains("Pinned until changed")) {
                    253402300799000L // Tráelo en milisegundos
                } else {
                    expiryTimestamps[message.id] ?: (System.currentTimeMillis() + 60 * 60 * 1000)
                }
            PinnedMessageCard(
                modifier = Modifier
                    .offset(y = yOffset)
                    .zIndex(zIndex)
                    .scale(scale.value)
                    .alpha(alpha = alpha),
                message = message,
                isExpanded = isExpanded,
                onMessageClick = { if (isClickable) onMessageClick(message.id) },
                onUnpinClick = { onUnpinClick(message.id) },
                onThreeDotsClick = { onThreeDotsClick(message.id) },
                onMediaAction = onMediaAction,
                onDownload = onDownload,
                expiryTimestamp = expiryTimestamp,
            )
        }

        // The badge is anchored to the bottom end, moved 16dp left and 24dp down. Its layer of 100
        // keeps it above even an expanded card at 10.
        if (pinnedMessages.isNotEmpty()) {
            PinCountBadge(
                count = pinnedMessages.size,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = (-16).dp, y = 24.dp)
                    .zIndex(100f)
            )
        }
    }
}

/**
 * A 48dp circular button showing a 16dp icon next to the count. onClick defaults to doing nothing,
 * which is how the stack uses it.
 */
@Composable
fun PinCountBadge(
    count: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    iconResId: Int = MinnectIcons.pin
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(48.dp), // Ajusta el tamaño a tu gusto
        shape = CircleShape,
        containerColor = Color(0xFFF7F4FD),
        contentColor = circlesCancellationColor,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 16.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            // The count is shown as plain decimal text with no upper limit.
            Text(
                text = "$count",
                fontFamily = FontFamily(Font(R.font.manrope_extra_bold)),
                fontSize = 14.sp
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PinCountBadgePreview() {
    MaterialTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun PinnedMessagesStackPreview() {
    MaterialTheme {
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PinnedMessagesStackWithManyPinsPreview() {
    MaterialTheme {
    }
}

/**
 * No pins: the stack draws only its transparent box, with no cards and no count badge.
 */
@Composable
fun PreviewEmptyPinnedStack() {
    MaterialTheme {
        PinnedMessagesStack(
            pinnedMessages = emptyList(),
            expandedMessageId = null,
            onMessageClick = {},
            onUnpinClick = {},
            onThreeDotsClick = {}
        )
    }
}

/**
 * Pins whose messages have not loaded yet: each card carries no content, so only the sender
 * header is drawn, and the badge counts all of them.
 */
@Composable
fun PreviewLoadingPinnedStack() {
    // remember builds the three placeholder states once. None of them has an expiry, so all tie at
    // Long.MAX_VALUE and keep the order 1, 2, 3, and each card gets the now-plus-one-hour
    // fallback.
    val loadingPins = remember {
        (1..3).map { index ->
            MessageItemState(
                id = "$index",
                senderId = "",
                senderAvatarUrl = "",
                senderName = "",
                sentDate = "",
                isPinned = true
            )
        }
    }
    MaterialTheme {
        PinnedMessagesStack(
            pinnedMessages = loadingPins,
            expandedMessageId = null,
            onMessageClick = {},
            onUnpinClick = {},
            onThreeDotsClick = {}
        )
    }
}
