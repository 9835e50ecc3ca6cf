/*
 * Builds one sample audio message, with reactions and state holders for download and playback, and
 * renders it through PinnedMessageCard. Every callback passed in is an empty lambda, and nothing
 * in this file writes the remembered states. The sample therefore keeps the values it was created
 * with.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal val AudioPinnedCardSample = @Composable {
    // Starts unpaused, so the card is drawn in its playing state. onMediaAction is empty, so it
    // stays that way.
    val isPaused = remember { mutableStateOf(false) }
    // The audio is marked as already downloaded, with no failure, and no callback here changes
    // either flag.
    val isDownloaded = remember { mutableStateOf(true) }
    val isDownloadFailed = remember { mutableStateOf(false) }
    // Download progress starts null and playback at 0, and no callback here ever writes them.
    val downloadingProgress = remember { mutableStateOf<Float?>(null) }
    val playingProgress = remember { mutableStateOf(0f) }

    // The MutableState objects themselves, not their current values, are passed to the content, so
    // it shares the holders remembered above. waveFormData is null.
    val audioPinnedSample = MessageItemState(
        id = "2",
        senderId = "user123",
        senderAvatarUrl = "",
        senderName = "Alex Sample",
        sentDate = "Today, 1:15 PM",
        status = "SENT",
        content = MessageItemState.Content.AudioMessageItemState(
            url = "https://example.com/audio.mp3",
            waveFormData = null,
            size = "2.4 MB",
            durationSec = 120,
            isDownloaded = isDownloaded,
            isDownloadFailed = isDownloadFailed,
            downloadingProgress = downloadingProgress,
            isPaused = isPaused,
            playingProgress = playingProgress
        ),
        reactions = mapOf("👍" to 2, "❤️" to 1, "🔥" to 3)
    )
    // isExpanded is the literal true and onMessageClick is empty, so this sample cannot collapse,
    // unlike the file sample.
    PinnedMessageCard(
        message = audioPinnedSample,
        isExpanded = true,
        onMessageClick = {},
        onUnpinClick = {},
        onThreeDotsClick = {},
        onMediaAction = {},
        onRewind = {},
        onRewindStart = {},
        onRewindEnd = {},
        onDownload = {}
    )
}
