/*
 * Collects the pinned-message card previews in one object as composable lambda instances, so each
 * is built once when the object is first used and then reused. Eight entries wrap a sample value
 * directly. The two themed entries wrap a new lambda that passes a sample to PreviewScreen. The
 * file also defines the two video samples. The collapsed one wires only shared no-op handlers, and
 * the expanded one keeps its flag in remembered state that a card click toggles.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.theme.components.PreviewScreen

/**
 * The suppression covers the casts that narrow each composableLambdaInstance result to
 * Function2<Composer, Int, Unit>; without it every property below would raise an unchecked-cast
 * warning.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsMessagePinningKt {
    /**
     * Each entry passes a fixed integer key, false for tracking, and the sample lambda; all ten
     * keys in this object differ from one another, so a new entry needs a key not already used
     * here.
     */
    internal val expandedTextPinnedCardPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-580183285, false, ExpandedTextPinnedCardSample) as Function2<Composer, Int, Unit>
    
    internal val collapsedTextPinnedCardPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1966928162, false, CollapsedTextPinnedCardSample) as Function2<Composer, Int, Unit>
    
    internal val audioPinnedCardPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-442570827, false, AudioPinnedCardSample) as Function2<Composer, Int, Unit>
    
    internal val filePinnedCardPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(556459865, false, FilePinnedCardSample) as Function2<Composer, Int, Unit>
    
    internal val collapsedVideoPinnedCardPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(331493352, false, CollapsedVideoPinnedCardSample) as Function2<Composer, Int, Unit>
    
    /**
     * The instance holds only the lambda; the remember calls inside ExpandedVideoPinnedCardSample
     * run in whatever composition invokes it, so the expanded flag lives per call site, not in
     * this object.
     */
    internal val expandedVideoPinnedCardPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(2078643178, false, ExpandedVideoPinnedCardSample) as Function2<Composer, Int, Unit>
    
    internal val expandedFilePinnedCardPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2103753341, false, ExpandedFilePinnedCardSample) as Function2<Composer, Int, Unit>
    
    /**
     * ImagePinnedCardSample starts expanded and routes card clicks to an ImagePinnedToggleExpanded
     * bound to its remembered flag.
     */
    internal val imagePinnedCardPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-494554657, false, ImagePinnedCardSample) as Function2<Composer, Int, Unit>
    
    /**
     * Unlike the plain entries, this wraps a fresh lambda rather than the sample itself, so the
     * same collapsed text sample held by collapsedTextPinnedCardPreview renders here through
     * PreviewScreen.
     */
    internal val themedCollapsedTextPinnedCardPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1173075265, false, @Composable { PreviewScreen(CollapsedTextPinnedCardSample) }) as Function2<Composer, Int, Unit>
    
    /**
     * The expanded text sample inside PreviewScreen's themed surface.
     */
    internal val themedExpandedTextPinnedCardPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1776023512, false, @Composable { PreviewScreen(ExpandedTextPinnedCardSample) }) as Function2<Composer, Int, Unit>
}

/**
 * Preview of a pinned video message that stays collapsed: every callback is one of the shared
 * no-op objects, so a tap never expands it.
 */
internal val CollapsedVideoPinnedCardSample: @Composable () -> Unit = {
    PinnedMessageCard(
        message = MessageItemState(
            id = "5",
            senderId = "user123",
            senderAvatarUrl = "",
            senderName = "Jane Roe",
            sentDate = "Today, 11:20 AM",
            content = MessageItemState.Content.VideoMessageItemState(
                url = "https://example.com/video.mp4",
                thumbnailUrl = null,
                durationSec = 95
            ),
            status = "SENT"
        ),
        isExpanded = false,
        onMessageClick = NoOpCollapsedVideoMessageClick,
        onUnpinClick = NoOpCollapsedVideoUnpinClick,
        onThreeDotsClick = NoOpCollapsedVideoThreeDotsClick,
        onMediaAction = NoOpCollapsedVideoMediaAction,
        onRewind = NoOpCollapsedVideoRewind,
        onRewindStart = NoOpCollapsedVideoRewindStart,
        onRewindEnd = NoOpCollapsedVideoRewindEnd,
        onDownload = NoOpCollapsedVideoDownload
    )
}

/**
 * Preview of a pinned video message that starts expanded. Tapping the card flips the remembered
 * flag through videoPinnedToggleExpanded; the other handlers are the shared no-op values.
 */
internal val ExpandedVideoPinnedCardSample: @Composable () -> Unit = {
    val isExpanded = remember { mutableStateOf(true) }
    PinnedMessageCard(
        message = MessageItemState(
            id = "6",
            senderId = "user123",
            senderAvatarUrl = "",
            senderName = "Jane Roe",
            sentDate = "Today, 10:05 AM",
            content = MessageItemState.Content.VideoMessageItemState(
                url = "https://example.com/video.mp4",
                thumbnailUrl = "https://example.com/video-thumbnail.jpg",
                durationSec = 42
            ),
            status = "SENT",
            reactions = mapOf("👍" to 1)
        ),
        isExpanded = isExpanded.value,
        onMessageClick = remember { videoPinnedToggleExpanded(isExpanded) },
        onUnpinClick = noOpVideoUnpinClick,
        onThreeDotsClick = noOpVideoThreeDotsClick,
        onMediaAction = noOpVideoMediaAction,
        onRewind = noOpVideoRewind,
        onRewindStart = noOpVideoRewindStart,
        onRewindEnd = noOpVideoRewindEnd,
        onDownload = noOpVideoDownload
    )
}
