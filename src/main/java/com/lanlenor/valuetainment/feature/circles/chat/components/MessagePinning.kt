/*
 * Renders a pinned chat message as a rounded card with a collapsed form and an expanded form,
 * chosen by the isExpanded flag. PinnedMessageCard draws a header with the avatar or initial, a
 * pin icon, the sender name, the expiry text and one trailing button. It then picks one content
 * composable by the message's content subtype and passes down isExpanded, the reactions map and
 * the matching callbacks. Each content composable shows a short label or a small thumbnail when
 * collapsed, and the full player, file row, image or video plus reactions when expanded. Playback,
 * download and unpin actions are only passed through to the caller. The helpers at the end turn
 * the expiry timestamp, video durations and byte counts into display text.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.chat.components.messages.AudioMessageItem
import com.lanlenor.valuetainment.feature.circles.chat.components.messages.FileMessageItem
import com.lanlenor.valuetainment.feature.circles.chat.components.messages.MessageReactions
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.theme.components.PreviewScreen
import com.lanlenor.valuetainment.theme.circlesCancellationColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Sentinel expiry value. When a pin's expiry equals it exactly, the card and formatTimestamp show
 * PERMANENT_PIN_MESSAGE instead of a date. Any other value, larger ones included, is formatted as
 * a normal date.
 */
private const val PERMANENT_PIN_TIMESTAMP = 253402300799000L
/**
 * Label shown in place of a date for the sentinel expiry. It is a hard-coded string, not a string
 * resource, so it is not translated.
 */
private const val PERMANENT_PIN_MESSAGE = "Pinned until changed"

/**
 * The isExpanded flag changes four things together: the shadow elevation, the background colour,
 * which trailing button appears and how much of the content is shown. Unpin can only be reached
 * from the collapsed state, because expanded cards show the more-options button instead. The
 * default expiry is worked out at each call from the current clock: 1 * 60 * 60 * 1000 = 3,600,000
 * ms after now.
 */
@Composable
fun PinnedMessageCard(
    modifier: Modifier = Modifier,
    message: MessageItemState,
    isExpanded: Boolean,
    onMessageClick: () -> Unit = {},
    onUnpinClick: () -> Unit,
    onThreeDotsClick: () -> Unit,
    onMediaAction: (() -> Unit)? = null,
    onRewind: ((Float) -> Unit)? = null,
    onRewindStart: (() -> Unit)? = null,
    onRewindEnd: (() -> Unit)? = null,
    onDownload: (() -> Unit)? = null,
    // Defaults to one hour from now
    expiryTimestamp: Long = System.currentTimeMillis() + (1 * 60 * 60 * 1000)
) {
    // Animates between 2 and 8 over 300 ms whenever isExpanded flips. The raw float is used as a
    // dp value in shadow below, so frames in between (for example 5f) give in-between shadows
    // rather than a jump.
    val elevation by animateFloatAsState(
        targetValue = if (isExpanded) 8f else 2f,
        animationSpec = tween(durationMillis = 300)
    )

    // The shadow uses the same 12 dp rounded shape as the card, so its outline follows the rounded
    // corners. Taps on the card go to onMessageClick, except taps that the trailing IconButton or
    // a clickable child takes for itself.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation.dp, RoundedCornerShape(12.dp))
            .clickable { onMessageClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isExpanded) Color.White else Color(0xFFF7F4FD)
        )
    ) {
        // The 12 dp inner padding applies to both the header row and the content row below it.
        Column(
            modifier = Modifier.padding(12.dp)
        ) {
            // Header row with message author and buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left side: Avatar and name
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Avatar circle
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primaryContainer),
                        contentAlignment = Alignment.Center
                    ) {
                        // An empty avatar URL falls back to the sender's first character, which is
                        // not upper-cased ("alice" shows "a"). An empty name gives an empty
                        // initial, so only the coloured circle shows.
                        if (message.senderAvatarUrl.isNotEmpty()) {
                            AsyncImage(
                                model = message.senderAvatarUrl,
                                contentDescription = "Avatar of ${message.senderName}",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // First letter of name as fallback
                            val initial = message.senderName.firstOrNull()?.toString() ?: ""
                            // The initial uses the same extra-bold font as the sender name, in the
                            // theme's on-primary-container colour, so it reads against the
                            // circle's background.
                            Text(
                                text = initial,
                                fontFamily = FontFamily(
                                    Font(R.font.manrope_extra_bold)
                                ),
                                color = MaterialTheme.colorScheme.onPrimaryContainer
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    Column {
                        // Pin icon and name
                        Row {
                            // The pin icon sits directly before the name and has a fixed English
                            // content description.
                            Icon(
                                painter = painterResource(id = MinnectIcons.pin),
                                contentDescription = "Pin Icon"
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            // The name is set at 17 sp with a 16 sp line height, so it sits
                            // tightly above the expiry line.
                            Text(
                                text = message.senderName,
                                fontFamily = FontFamily(
                                    Font(R.font.manrope_extra_bold)
                                ),
                                fontSize = 17.sp,
                                lineHeight = 16.sp
                            )
                        }

                        // Pin expiry
                        Text(
                            text = if (expiryTimestamp == PERMANENT_PIN_TIMESTAMP) {
                                // Exact equality against the sentinel. Every other value gets the
                                // "Pin expires: " prefix and goes through formatTimestamp. That
                                // function falls back to the raw millisecond number if formatting
                                // throws.
                                PERMANENT_PIN_MESSAGE
                            } else {
                                "Pin expires: ${formatTimestamp(expiryTimestamp)}"
                            },
                            fontFamily = FontFamily(
                                Font(R.font.manrope_bold)
                            ),
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            color = Color(0xFF737373)
                        )
                    }
                }

                // Expanded cards show a 48 dp more-options button wired to onThreeDotsClick.
                // Collapsed cards show a close button that unpins.
                if (isExpanded) {
                    IconButton(
                        onClick = { onThreeDotsClick() },
                        modifier = Modifier.size(48.dp)
                    ) {
                        // Uses the app's own "more" drawable rather than a Material icon.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_more),
                            contentDescription = "Three Dots Icon"
                        )
                    }
                } else {
                    // onUnpinClick is passed straight through. The button takes the tap, so the
                    // card's onMessageClick does not fire for it.
                    IconButton(
                        onClick = onUnpinClick
                    ) {
                        // The close icon stands for unpinning, not for collapsing the card.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = "Unpin Icon"
                        )
                    }
                }
            }

            // Vertical gap between the header and the content row, which is indented 40 dp from
            // the start.
            Spacer(modifier = Modifier.height(8.dp))

            // Content based on message type
            Row(
                modifier = Modifier
                    .padding(start = 40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Binding content in the when subject lets Kotlin smart-cast it, so each branch
                // hands typed state to its composable. Upload subtypes show "Uploading..." whether
                // or not the card is expanded. Any other subtype shows nothing, leaving only the
                // header.
                when (val content = message.content) {
                    is MessageItemState.Content.TextMessageItemState -> {
                        // Text gets no callbacks, so a tap on the text counts as a tap on the
                        // card.
                        TextMessageContent(
                            content = content,
                            isExpanded = isExpanded,
                            reactions = message.reactions
                        )
                    }

                    is MessageItemState.Content.AudioMessageItemState -> {
                        // Audio is the only type that gets the seek callbacks (onRewind,
                        // onRewindStart and onRewindEnd) along with onMediaAction.
                        VoiceMessageContent(
                            content = content,
                            isExpanded = isExpanded,
                            onMediaAction = onMediaAction,
                            onRewind = onRewind,
                            onRewindStart = onRewindStart,
                            onRewindEnd = onRewindEnd,
                            reactions = message.reactions
                        )
                    }

                    is MessageItemState.Content.FileMessageItemState -> {
                        // File content gets only onDownload, and only the expanded FileMessageItem
                        // uses it.
                        FileMessageContent(
                            content = content,
                            isExpanded = isExpanded,
                            onDownload = onDownload,
                            reactions = message.reactions
                        )
                    }

                    is MessageItemState.Content.VideoMessageItemState -> {
                        // Video gets only onMediaAction, which the expanded play overlay calls.
                        VideoMessageContent(
                            content = content,
                            isExpanded = isExpanded,
                            onMediaAction = onMediaAction,
                            reactions = message.reactions
                        )
                    }

                    is MessageItemState.Content.ImageMessageItemState -> {
                        // Image content gets no callbacks; its arguments are named because its
                        // parameter order differs from the other content composables.
                        ImageMessageContent(
                            reactions = message.reactions,
                            content = content,
                            isExpanded = isExpanded
                        )
                    }

                    else -> {
                        // Handle uploading states and others
                        when (content) {
                            is MessageItemState.Content.UploadingAudioItemState,
                            is MessageItemState.Content.UploadVideoItemState,
                            is MessageItemState.Content.UploadImageItemState,
                            is MessageItemState.Content.UploadFileItemState -> {
                                // This placeholder ignores isExpanded and the reactions map.
                                Text(
                                    text = "Uploading...",
                                    fontFamily = FontFamily(
                                        Font(R.font.manrope_regular)
                                    ),
                                    fontSize = 17.sp,
                                    lineHeight = 24.sp
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}

/**
 * When collapsed, this shows one line ending in an ellipsis and no reactions. When expanded, it
 * shows the full text and the reactions in a column capped at 400 dp high. Past that height the
 * column scrolls.
 */
@Composable
fun TextMessageContent(
    content: MessageItemState.Content.TextMessageItemState,
    isExpanded: Boolean,
    reactions: Map<String, Int>
) {
    // Remembered so the scroll offset survives recompositions. Scrolling only starts once the
    // content is taller than the 400 dp cap.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .heightIn(max = 400.dp)
            .verticalScroll(scrollState)
    ) {
        // Int.MAX_VALUE removes the line limit when expanded, so the ellipsis only takes effect in
        // the one-line collapsed form.
        Text(
            text = content.text,
            fontFamily = FontFamily(
                Font(R.font.manrope_regular)
            ),
            fontSize = 17.sp,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded) Int.MAX_VALUE else 1
        )

        // Reactions appear only when expanded; the collapsed card stays one line tall.
        if (isExpanded) {
            MessageReactions(
                reactions = reactions,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

/**
 * When expanded, this reads .value from each download and playback holder on the content state and
 * passes plain values to AudioMessageItem. A missing size becomes "Unknown size" and a missing
 * duration becomes 0. When collapsed, it shows only the voice-message string resource, with no
 * icon and no tap handler of its own.
 */
@Composable
fun VoiceMessageContent(
    content: MessageItemState.Content.AudioMessageItemState,
    isExpanded: Boolean,
    onMediaAction: (() -> Unit)? = null,
    onRewind: ((Float) -> Unit)? = null,
    onRewindStart: (() -> Unit)? = null,
    onRewindEnd: (() -> Unit)? = null,
    reactions: Map<String, Int>
) {
    // Expanded and collapsed layouts share no elements, so switching isExpanded swaps the whole
    // subtree.
    if (isExpanded) {
        // Expanded display with voice message player in column layout
        Column {
            // Voice message player
            AudioMessageItem(
                data = content.waveFormData,
                size = content.size ?: "Unknown size",
                durationSec = content.durationSec ?: 0,
                isDownloaded = content.isDownloaded.value,
                isDownloadFailed = content.isDownloadFailed.value,
                downloadingProgress = content.downloadingProgress.value,
                isPaused = content.isPaused.value,
                playingProgress = content.playingProgress.value,
                modifier = Modifier.fillMaxWidth(),
                onClick = onMediaAction,
                onRewind = onRewind,
                onRewindStart = onRewindStart,
                onRewindEnd = onRewindEnd
            )

            // Use reactions parameter
            MessageReactions(
                reactions = reactions,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    } else {
        // Collapsed display - text only without icon
        Text(
            text = stringResource(id = R.string.voice_message),
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            fontSize = 17.sp,
            lineHeight = 24.sp,
            color = circlesCancellationColor
        )
    }
}

/**
 * When expanded, this shows FileMessageItem with "Unknown file" and "Unknown size" as fallbacks
 * and passes isDownloadStarted.value. When collapsed, it shows a download icon and the "Download
 * File" label. That row has no click handler, so tapping it triggers the card's onMessageClick,
 * not onDownload.
 */
@Composable
fun FileMessageContent(
    content: MessageItemState.Content.FileMessageItemState,
    isExpanded: Boolean,
    onDownload: (() -> Unit)? = null,
    reactions: Map<String, Int>
) {
    // Reactions appear only in the expanded branch, under the file item.
    if (isExpanded) {
        // Expanded display with file item in column layout
        Column {
            // File message item
            FileMessageItem(
                name = content.name ?: "Unknown file",
                size = content.size ?: "Unknown size",
                isDownloadStarted = content.isDownloadStarted.value,
                modifier = Modifier,
                onDownload = onDownload
            )

            // Use reactions parameter
            MessageReactions(
                reactions = reactions,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    } else {
        // Collapsed display - text only with download icon
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon uses the same colour as the label next to it.
            val iconTint = circlesCancellationColor
            // The content description is null, so the icon is left out of accessibility output and
            // the label text describes the row.
            Icon(
                painter = painterResource(id = MinnectIcons.download),
                contentDescription = null,
                tint = iconTint
            )
            // Gap between the download icon and its label.
            Spacer(modifier = Modifier.width(8.dp))
            // The label is hard-coded English, unlike the voice label, which comes from a string
            // resource.
            Text(
                text = "Download File",
                fontFamily = FontFamily(
                    Font(R.font.manrope_regular)
                ),
                fontSize = 17.sp,
                lineHeight = 24.sp,
                color = circlesCancellationColor
            )
        }
    }
}

/**
 * When expanded, the image fills the width in a 200 dp tall box with rounded corners and uses the
 * default avatar as its placeholder and error image. When collapsed, it shows a 24 dp thumbnail
 * with the profile placeholder and the text "Image".
 */
@Composable
fun ImageMessageContent(
    reactions: Map<String, Int>,
    content: MessageItemState.Content.ImageMessageItemState,
    isExpanded: Boolean
) {
    // The surface-variant background shows through while the image loads.
    if (isExpanded) {
        // Expanded display with image in column layout
        Column {
            // Image display
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.TopStart
            ) {
                // Crop fills the 200 dp box and cuts off the edges of images whose aspect ratio
                // differs from the box.
                AsyncImage(
                    model = content.url,
                    contentDescription = "Image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(id = MinnectIcons.defaultAvatar),
                    error = painterResource(id = MinnectIcons.defaultAvatar)
                )
            }

            // Use reactions parameter
            MessageReactions(
                reactions = reactions,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    } else {
        // Collapsed display - thumbnail and label
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Small thumbnail
            AsyncImage(
                model = content.url,
                contentDescription = stringResource(id = R.string.description),
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(id = R.drawable.profile_placeholder),
                error = painterResource(id = R.drawable.profile_placeholder)
            )

            // Gap between the 24 dp thumbnail and its label.
            Spacer(modifier = Modifier.width(8.dp))

            // The collapsed label is hard-coded English and uses the same colour as the other
            // collapsed labels.
            Text(
                text = "Image",
                fontFamily = FontFamily(
                    Font(R.font.manrope_regular)
                ),
                fontSize = 17.sp,
                lineHeight = 24.sp,
                color = circlesCancellationColor
            )
        }
    }
}

/**
 * When expanded, this shows the thumbnail with a centred play overlay and, when a duration is
 * known, a duration badge in the corner. When collapsed, it shows a 24 dp thumbnail and the text
 * "Video". Only the play overlay calls onMediaAction.
 */
@Composable
fun VideoMessageContent(
    content: MessageItemState.Content.VideoMessageItemState,
    isExpanded: Boolean,
    onMediaAction: (() -> Unit)? = null,
    reactions: Map<String, Int>
) {
    // Reactions appear only under the expanded video box.
    if (isExpanded) {
        // Expanded display with video in column layout
        Column {
            // Center alignment places the play overlay in the middle; the duration badge overrides
            // this with its own BottomEnd alignment.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                // The thumbnail URL is loaded, not the video itself, with the video placeholder
                // shown while loading and on error.
                AsyncImage(
                    model = content.thumbnailUrl,
                    contentDescription = "Video Thumbnail",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(id = MinnectIcons.defaultVideoPlaceholder),
                    error = painterResource(id = MinnectIcons.defaultVideoPlaceholder)
                )

                // Play button overlay
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable(onClick = remember(onMediaAction) {
                            {
                                // The remember call is keyed on onMediaAction, so the click lambda
                                // is rebuilt only when the callback instance changes. With a null
                                // callback, the overlay still takes the tap and does nothing, so
                                // the card's onMessageClick does not fire either.
                                onMediaAction?.invoke()
                            }
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    // The 32 dp icon sits inside the 48 dp half-transparent circle.
                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = "Play Video",
                        modifier = Modifier.size(32.dp),
                        tint = Color.White
                    )
                }

                // Duration overlay if available
                if (content.durationSec != null) {
                    // The badge is drawn only for a non-null duration. Modifier order matters
                    // here: the first padding insets the badge 8 dp from the corner, outside the
                    // dark background. The second padding pads the text inside that background.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(8.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.Black.copy(alpha = 0.6f))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // durationSec is known to be non-null here from the check above, so it can
                        // be passed straight in. For example, 125 shows as "2:05".
                        Text(
                            text = formatDuration(content.durationSec),
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    }
                }
            }

            // Use reactions parameter
            MessageReactions(
                reactions = reactions,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    } else {
        // Collapsed display - thumbnail and label
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Small thumbnail
            AsyncImage(
                model = content.thumbnailUrl,
                contentDescription = stringResource(id = R.string.description),
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(id = R.drawable.profile_placeholder),
                error = painterResource(id = R.drawable.profile_placeholder)
            )

            // Gap between the thumbnail and the "Video" label.
            Spacer(modifier = Modifier.width(8.dp))

            // Same colour as the other collapsed labels, so all collapsed types look alike.
            Text(
                text = "Video",
                fontFamily = FontFamily(
                    Font(R.font.manrope_regular)
                ),
                fontSize = 17.sp,
                lineHeight = 24.sp,
                color = circlesCancellationColor
            )
        }
    }
}

/**
 * Formats the time as an abbreviated month, a two-digit day, 12-hour time with an AM/PM marker and
 * a time-zone name. It uses the device's default locale and SimpleDateFormat's default time zone.
 * The sentinel returns the permanent label instead. If anything throws, the result is the raw
 * millisecond number as a string.
 */
fun formatTimestamp(timestamp: Long): String {
    return runCatching {
        if (timestamp == PERMANENT_PIN_TIMESTAMP) {
            PERMANENT_PIN_MESSAGE
        } else {
            // A new formatter is built on each call. SimpleDateFormat is not thread-safe, so a
            // per-call instance is never shared between threads.
            val dateFormat = SimpleDateFormat("MMM dd, h:mma z", Locale.getDefault())
            dateFormat.format(Date(timestamp))
        }
    }.onFailure {
        // Failures are sent to Crashlytics and logged at debug level before getOrDefault supplies
        // the fallback.
        Firebase.crashlytics.recordException(it)
        Timber.tag("formatTimestamp").d("Failure Exp $it")
    }.onSuccess {
        // Successful results are also logged at debug level, so every formatted value appears in
        // the debug log.
        Timber.tag("formatTimestamp").d("Success $it")
    }.getOrDefault(timestamp.toString())
}

/**
 * Splits seconds into minutes and a seconds remainder padded to two digits. Minutes have no upper
 * limit, so 3725 gives "62:05" rather than an hours field.
 */
fun formatDuration(seconds: Int): String {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    // Default-locale formatting means digits can appear in the device's local numbering system.
    return String.format(Locale.getDefault(), "%d:%02d", minutes, remainingSeconds)
}

/**
 * Uses binary units with one decimal place, checking MB before KB. For example, 1536 gives "1.5
 * KB", 1048576 gives "1.0 MB" and 500 gives "500 B". There is no GB tier, so 5 GiB shows as
 * "5120.0 MB".
 */
fun formatFileSize(bytes: Long): String {
    val kb = bytes / 1024.0
    val mb = kb / 1024.0

    return when {
        // Any mb value of 1.0 or more is caught here first, so the KB branch only handles values
        // from 1 KB up to, but not including, 1 MB.
        mb >= 1.0 -> String.format(Locale.getDefault(), "%.1f MB", mb)
        kb >= 1.0 -> String.format(Locale.getDefault(), "%.1f KB", kb)
        else -> String.format(Locale.getDefault(), "%d B", bytes)
    }
}

@Preview(showBackground = true)
@Composable
fun TextExpandedMessagePreview() {
    PreviewScreen {

    }
}

@Preview(showBackground = true)
@Composable
fun TextMessagePreview() {
    MaterialTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun VoiceMessagePreview() {
    MaterialTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun FileMessagePreview() {
    MaterialTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun FileMessageExpandedPreview() {
    MaterialTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun ImageMessagePreview() {
    MaterialTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun VideoMessagePreview() {
    MaterialTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun VideoMessageExtendedPreview() {
    MaterialTheme {

    }
}
