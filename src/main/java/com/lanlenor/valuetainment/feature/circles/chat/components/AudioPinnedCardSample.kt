package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Audio message shown in an expanded pinned card. Each state holder is remembered, so it survives
 * recomposition.
 */
private val AudioPinnedCardSample = @Composable {
    // Starts true, so the card is drawn in its playing state. onTogglePlayPause is empty, so it
    // stays true.
    val isPlaying = remember { mutableStateOf(true) }
    val isBuffering = remember { mutableStateOf(false) }
    // Position and speed start null, and no callback here ever writes them.
    val currentPosition = remember { mutableStateOf<Long?>(null) }
    val isSelected = remember { mutableStateOf(false) }
    val playbackSpeed = remember { mutableStateOf<Float?>(null) }

    val audioPinnedSample = MessageItemState(
        id = "2",
        senderId = "user123",
        senderAvatar = "",
        senderName = "Alex Sample",
        dateTime = "Today, 1:15 PM",
        status = "SENT",
        isSentByMe = false,
        isEdited = false,
        isDeleted = false,
        replyColor = null,
        replyToName = null,
        replyToText = null,
        content = MessageItemState.Content.AudioMessageItemState(
            audioUrl = "https://example.com/audio.mp3",
            null,
            fileSize = "2.4 MB",
            duration = 120,
            isPlaying = isPlaying,
            isBuffering = isBuffering,
            currentPosition = currentPosition,
            isSelected = isSelected,
            playbackSpeed = playbackSpeed
        ),
        reactions = mapOf("👍" to 2, "❤️" to 1, "🔥" to 3)
    )
    // Every callback is an empty lambda and isExpanded is fixed at true, so user input never
    // changes this card.
    PinnedMessageCard(
        pinnedMessage = audioPinnedSample,
        isExpanded = true,
        onToggleExpanded = {},
        onContentDoubleTap = {},
        onLongPress = {},
        onTogglePlayPause = {},
        onSeekTo = {},
        onChangeSpeed = {},
        onOpenImageViewer = {},
        onAddReaction = {}
    )
}
