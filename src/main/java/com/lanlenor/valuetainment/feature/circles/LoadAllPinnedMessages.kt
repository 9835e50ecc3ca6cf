/*
 * Fetches the pinned messages of the model's circle, turns each into a MessageItemState for
 * display, and publishes the result into the model's pin state holders. A successful result is
 * filtered, then matched against the already loaded chat messages. A pin with no loaded match gets
 * a placeholder built from the server record. Each pin's expiry string is parsed into epoch
 * milliseconds. The first pin in server order becomes the current pin, with its duration and
 * expiry. Any non-success result clears all pin state, while an exception is only logged and
 * leaves the earlier state in place.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.mutableStateOf

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.circles.model.PinDuration
import com.lanlenor.valuetainment.data.circles.model.pinning.Attachment
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesGetAllPinnedMessagesResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.Message
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import timber.log.Timber

/**
 * Holds no state of its own, so each call to load rebuilds every pin field from scratch; active is
 * sent to the use case and also decides whether dismissed pins are dropped locally.
 */
internal class LoadAllPinnedMessages(
    private val active: Boolean,
    private val model: CirclesViewModel
) {

    /**
     * Writes _pinnedMessages and _pinExpiryMap before _pinnedMessage, _pinDuration and
     * _pinExpiresAt, so code reading these model fields sees the list and map set before the
     * current pin.
     */
    suspend fun load() {
        try {
            Timber.tag("PinnedMessages")
                .d("Requesting pinned messages with active=$active for circleId=${model.circleId}")
            // Only OperationResult.Success is handled as data; every other result goes to the else
            // branch and resets the pin state.
            when (val result = model.getAllPinnedMessagesUseCase.execute(model.circleId, active)) {
                is OperationResult.Success -> {
                    // A null response or null data gives a null list, so the filter and loop add
                    // nothing and the empty-list branch clears the current pin; data of another
                    // type throws here and is caught by the outer catch.
                    val pinnedMessagesResponse =
                        result.data as CirclesGetAllPinnedMessagesResponse?
                    val serverPinnedMessages = pinnedMessagesResponse?.data

                    Timber.tag("PinnedMessages")
                        .d("API returned ${serverPinnedMessages?.size ?: 0} pinned messages")

                    // Keep messages that have a pinned attribute; when active, also drop dismissed pins
                    val pinnedMessages: List<Message>? = serverPinnedMessages?.filter { message ->
                        val isPinned = message.attributes?.pinned != null
                        // With active false this is always true, so dismissed pins stay in the
                        // list; with active true, a pin whose dismissed is true is dropped, while
                        // a pin whose dismissed is null or false is kept.
                        val notDismissed = !active || (message.attributes?.pinned?.dismissed != true)
                        val result = isPinned && notDismissed
                        if (!result) {
                            Timber.tag("PinnedMessages")
                                .d("Filtering out message ${message.id}: hasPinnedAttr=$isPinned, notDismissed=$notDismissed")
                        }
                        result
                    }

                    // Keeps server order, which later decides which pin becomes the current one.
                    val pinnedMessagesList = mutableListOf<MessageItemState>()
                    // Keyed by message id with expiry in epoch milliseconds; it is filled even for
                    // pins whose placeholder failed, so it may hold ids that are not in the list.
                    val expiryMap = mutableMapOf<String, Long>()

                    Timber.tag("PinnedMessages")
                        .d("After filtering: ${pinnedMessages?.size ?: 0} pinned messages remain")

                    pinnedMessages?.forEach { pinnedMsg ->
                        // Safely handle null message ID
                        val messageId = pinnedMsg.id ?: return@forEach

                        // Look for an existing message with this ID
                        val existingMessage = model._uiMessages.find { it.id == messageId }

                        // If message doesn't exist, build a placeholder for the pinned list
                        if (existingMessage == null) {
                            Timber.tag("PinnedMessages")
                                .d("Creating placeholder for pinned message: $messageId")

                            // A failure here only skips this pin's placeholder; the expiry step
                            // below still runs for the same message id.
                            try {
                                // Create a temporary placeholder message based on the API data
                                // Use null-safe navigation for sender and file properties
                                val senderName =
                                    pinnedMsg.sender?.externalIds?.firstOrNull()?.let { userId ->
                                        model.userMap[userId]
                                    }?.let { "${it.firstName} ${it.lastName}" } ?: "Unknown User"

                                // Get user picture URL safely
                                val userPicture =
                                    pinnedMsg.sender?.externalIds?.firstOrNull()?.let { userId ->
                                        model.userMap[userId]?.urlPicture
                                    } ?: ""
                                // Only the first attachment is turned into content; later
                                // attachments are ignored.
                                val attachment: Attachment? =
                                    if (pinnedMsg.attributes?.attachments?.isNotEmpty() == true) pinnedMsg.attributes?.attachments?.first() else null
                                val content: MessageItemState.Content? =
                                    if (attachment != null) {
                                        // Only the four listed type strings are matched,
                                        // case-sensitively; any other type yields null and falls
                                        // back to text content below.
                                        when (attachment.type) {
                                            "audio" -> {
                                                // Placeholder audio starts not downloaded, paused,
                                                // at progress 0 and with an empty size, because the
                                                // pin record carries no file size or waveform.
                                                MessageItemState.Content.AudioMessageItemState(
                                                    url = attachment.mediaUrl,
                                                    waveFormData = null,
                                                    size = "",
                                                    durationSec = attachment.duration?.toInt(),
                                                    isDownloaded = mutableStateOf(false),
                                                    isDownloadFailed = mutableStateOf(false),
                                                    downloadingProgress = mutableStateOf(null),
                                                    isPaused = mutableStateOf(true),
                                                    playingProgress = mutableStateOf(0f)
                                                )
                                            }
                                            "image" -> {
                                                // Uses only mediaUrl; no thumbnail or duration is
                                                // passed for images.
                                                MessageItemState.Content.ImageMessageItemState(
                                                    url = attachment.mediaUrl
                                                )
                                            }
                                            "video" -> {
                                                // A fractional duration is truncated by toInt, so
                                                // 12.9 seconds becomes 12.
                                                MessageItemState.Content.VideoMessageItemState(
                                                    url = attachment.mediaUrl,
                                                    thumbnailUrl = attachment.imageUrl,
                                                    durationSec = attachment.duration?.toInt()
                                                )
                                            }
                                            "document" -> {
                                                // A missing file name shows as "File", and size
                                                // stays empty because the record gives none.
                                                MessageItemState.Content.FileMessageItemState(
                                                    url = attachment.mediaUrl,
                                                    name = attachment.fileName ?: "File",
                                                    size = "",
                                                    isDownloadStarted = mutableStateOf(false)
                                                )
                                            }
                                            else -> null
                                        }
                                    } else null
                                // Used when there is no attachment or its type is not recognized;
                                // for example, a pin with a "link" attachment shows its text, or
                                // "[Content unavailable]" if the text is null.
                                val actualContent = content ?: MessageItemState.Content.TextMessageItemState(
                                    text = pinnedMsg.content ?: "[Content unavailable]",
                                    isEdited = mutableStateOf(false),
                                    isEditable = mutableStateOf(false)
                                )

                                // Placeholders are marked pinned, and the sender id becomes an
                                // empty string when missing; reaction codes that are null map to
                                // "" and null counts to 0, and when two reactions share a code,
                                // associate keeps the later one.
                                val placeholderMessage = MessageItemState(
                                    id = messageId,
                                    senderId = pinnedMsg.sender?.id ?: "",
                                    senderAvatarUrl = userPicture,
                                    senderName = senderName,
                                    content = actualContent,
                                    isPinned = true,
                                    sentDate = Utils.transformUTCDateTime(
                                        dateTime = pinnedMsg.sentAt ?: "",
                                        format = "MMM d, h:mm a z"
                                    ),
                                    replyId = pinnedMsg.parentMessageId ?: "",
                                    reactions = pinnedMsg.attributes?.reactions?.counts
                                        ?.associate { (it.code ?: "") to (it.count ?: 0) } ?: emptyMap()
                                )

                                // Existing messages are added as they are, without setting their
                                // isPinned flag, while placeholders always have it set to true.
                                pinnedMessagesList.add(placeholderMessage)
                                Timber.tag("PinnedMessages")
                                    .d("Successfully created placeholder for $messageId")
                            } catch (e: Exception) {
                                Timber.e(e, "Failed to create placeholder message for pin $messageId")
                            }
                        } else {
                            // If message already exists, just add it to our pinned list
                            pinnedMessagesList.add(existingMessage)
                            Timber.tag("PinnedMessages")
                                .d("Found existing message for pin: $messageId")
                        }

                        // Process expiry time regardless
                        pinnedMsg.attributes?.pinned?.expiresAt?.let { expiresAt ->
                            try {
                                // The quoted 'Z' is matched as a literal character, not as a zone,
                                // so the text is read as UTC only because the zone is set on the
                                // next line; a value ending in ".123Z" parses here.
                                Timber.tag("PinnedMessages")
                                    .d("Processing expiry date in loadAllPinnedMessages: $expiresAt")
                                // Handle ISO 8601 format with milliseconds
                                val format =
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                                format.timeZone = TimeZone.getTimeZone("UTC")
                                // parse(String) throws ParseException on a mismatch rather than
                                // returning null, so a value without milliseconds moves on to the
                                // second pattern in the catch.
                                val date = format.parse(expiresAt)
                                date?.let { parsedDate ->
                                    Timber.tag("PinnedMessages")
                                        .d("Successfully parsed expiry time: ${parsedDate}")
                                    expiryMap[messageId] = parsedDate.time
                                }
                            } catch (e: Exception) {
                                Timber.e(
                                    e,
                                    "First attempt parsing expiry timestamp failed: $expiresAt"
                                )
                                // A value like the first pattern but without the fraction, ending
                                // in "ssZ", parses here; any other shape falls through to the
                                // fallback.
                                try {
                                    // Try alternative format without milliseconds
                                    val format =
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                                    format.timeZone = TimeZone.getTimeZone("UTC")
                                    val date = format.parse(expiresAt)
                                    date?.let { parsedDate ->
                                        Timber.tag("PinnedMessages")
                                            .d("Parsed expiry time with alternative format: ${parsedDate}")
                                        expiryMap[messageId] = parsedDate.time
                                    }
                                } catch (e2: Exception) {
                                    Timber.e(
                                        e2,
                                        "Second attempt parsing expiry timestamp failed: $expiresAt"
                                    )
                                    // If all parsing attempts fail, use fallback
                                    val fallbackTime = System.currentTimeMillis() + (60 * 60 * 1000)
                                    // An unparseable expiry becomes one hour from now: 60 * 60 *
                                    // 1000 = 3,600,000 ms added to the current time.
                                    expiryMap[messageId] = fallbackTime
                                    Timber.tag("PinnedMessages")
                                        .d("Using fallback expiry time: ${Date(fallbackTime)}")
                                }
                            }
                        }
                    }

                    // Log the actual object we're adding
                    Timber.tag("PinnedMessages")
                        .d("About to set _pinnedMessages.value with ${pinnedMessagesList.size} messages, current value has ${model._pinnedMessages.value.size} messages")
                    // Logging only; text previews are cut to 30 characters with "..." added, so a
                    // 45-character text logs its first 30 characters followed by "...".
                    pinnedMessagesList.forEach { msg ->
                        val textContent =
                            when (val content = msg.content) {
                                is MessageItemState.Content.TextMessageItemState -> {
                                    "${content.text.take(30)}${if (content.text.length > 30) "..." else ""}"
                                }
                                else -> "[${content?.javaClass?.simpleName}]"
                            }
                        Timber.tag("PinnedMessages")
                            .d("Adding message to pinnedMessages: id=${msg.id}, content=$textContent")
                    }

                    // Update the _pinnedMessages list with all pinned messages
                    model._pinnedMessages.value = pinnedMessagesList
                    // The map is replaced, not merged, so expiries of pins that are no longer
                    // returned are dropped.
                    model._pinExpiryMap.value = expiryMap
                    Timber.tag("PinnedMessages")
                        .d("AFTER setting: _pinnedMessages.value now has ${model._pinnedMessages.value.size} messages")

                    // Log what we're setting into _pinnedMessages
                    pinnedMessagesList.forEachIndexed { index, msg ->
                        val textContent =
                            if (msg.content is MessageItemState.Content.TextMessageItemState) {
                                msg.content.text
                            } else {
                                "[non-text content]"
                            }
                        Timber.tag("PinnedMessages")
                            .d("Pinned message $index: id=${msg.id}, text=$textContent")
                    }

                    // Set the current pinned message to the first in the list
                    if (pinnedMessagesList.isNotEmpty()) {
                        // The current pin is the first in the list, which comes from the first
                        // filtered server message that has an id and did not fail placeholder
                        // building.
                        val firstPinnedMessage = pinnedMessagesList.first()
                        model._pinnedMessage.value = firstPinnedMessage
                        Timber.tag("PinnedMessages")
                            .d("Setting _pinnedMessage.value to first message: id=${firstPinnedMessage.id}")

                        // Get the pin duration from the API record if available
                        val firstPinnedFromServer = pinnedMessages?.find {
                            // The server record is found again by id to read its pinned
                            // attributes, since MessageItemState carries no expiry data.
                            it.id.toString() == firstPinnedMessage.id
                        }
                        // If no server record matches, _pinDuration and _pinExpiresAt keep their
                        // previous values.
                        if (firstPinnedFromServer != null) {
                            val pinData = firstPinnedFromServer.attributes?.pinned

                            // If there's a pinned attribute, determine the duration based on expiresAt
                            if (pinData != null) {
                                // Duration is inferred only from whether expiresAt is present:
                                // null gives PERMANENT, while any value, even one days away or
                                // unparseable, gives ONE_HOUR; _pinExpiresAt then takes the map
                                // entry, which is null for a permanent pin.
                                if (pinData.expiresAt == null) {
                                    model._pinDuration.value = PinDuration.PERMANENT
                                    Timber.tag("PinnedMessages")
                                        .d("Setting _pinDuration.value to PERMANENT")
                                } else {
                                    model._pinDuration.value = PinDuration.ONE_HOUR
                                    Timber.tag("PinnedMessages")
                                        .d("Setting _pinDuration.value to ONE_HOUR")
                                }
                            }

                            // Set the expiration time
                            model._pinExpiresAt.value = firstPinnedMessage.id?.let { expiryMap[it] }
                            Timber.tag("PinnedMessages")
                                .d("Setting _pinExpiresAt.value to ${model._pinExpiresAt.value}")
                        }
                    } else {
                        // An empty result clears the current pin, its duration and its expiry, but
                        // the list and map were already set to empty values above.
                        model._pinnedMessage.value = null
                        model._pinDuration.value = null
                        model._pinExpiresAt.value = null
                    }
                }

                else -> {
                    // This branch runs for any non-success result, not only for an empty one, so a
                    // failed request also clears pins already shown.
                    Timber.tag("PinnedMessages")
                        .d("No pinned messages found, clearing all state")
                    // Clear all pinned message state if no pinned messages
                    model._pinnedMessages.value = emptyList()
                    model._pinnedMessage.value = null
                    model._pinExpiryMap.value = emptyMap()
                    model._pinDuration.value = null
                    model._pinExpiresAt.value = null
                }
            }
        } catch (e: Exception) {
            // Nothing is reset here, so fields assigned before the exception keep their new values
            // and the rest keep their old ones.
            Timber.e(e, "Error loading pinned messages: ${e.message}")
        }
    }
}
