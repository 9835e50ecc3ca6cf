/*
 * Loads a circle's pinned messages through the pinned-messages use case inside viewModelScope and
 * passes them to a callback as MessageItemState items. Each pinned entry from the response is
 * matched by id against the snapshot list _uiMessages. A match is reused as is, and otherwise a
 * placeholder item is built from the response's sender, attachment, content and timestamp fields.
 * Failed calls, empty responses and thrown exceptions all call the callback with an empty list, so
 * a caller always gets an answer.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.domain.circles.pinning.GetAllPinnedMessagesUseCase
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * circleId is fixed for the life of the instance and is sent with every fetch.
 */
class CirclesViewModel(
    private val circleId: String,
    private val getAllPinnedMessagesUseCase: GetAllPinnedMessagesUseCase
) : ViewModel() {

    /**
     * Searched by id when building pins; a pin with no item of the same id here gets a placeholder
     * instead.
     */
    private val _uiMessages: SnapshotStateList<MessageItemState> = mutableStateListOf()

    /**
     * Fetches the circle's pinned messages from the backend and passes them to [callback],
     * reusing items already in _uiMessages and creating placeholder items for the rest.
     */
    fun getAllHistoricalPinnedMessages(callback: (List<MessageItemState>) -> Unit) {
        // The work runs in viewModelScope, so it stops when the view model is cleared, and the
        // callback is invoked from that coroutine.
        viewModelScope.launch {
            try {
                // The circle id is passed together with pending = false.
                val result = getAllPinnedMessagesUseCase.execute(
                    circleId = circleId,
                    pending = false
                )

                // Any result that is not Success takes this branch; the message is read only when
                // the result is an Error and is logged as null otherwise.
                if (result !is OperationResult.Success) {
                    Timber.tag("PinnedMessages").d("Failed to get historical pins: ${(result as? OperationResult.Error)?.message}")
                    Timber.tag("PinnedMessages").d("Failed to get historical pins: ${(result as? OperationResult.Error)?.message}")
                    callback(emptyList())
                    return@launch
                }


                val response = result.data
                // Both the response and its data list may be null; a null here falls through to
                // the isNullOrEmpty check below.
                val pinnedMessages = response?.data

                Timber.tag("PinnedMessages").d("API returned ${pinnedMessages?.size ?: 0} historical pinned messages")


                // Filter to only include messages that are actually pinned (have pinned != null)
                val actuallyPinnedMessages = pinnedMessages?.filter {
                    // An entry is dropped when either attributes or pinned is null; for example, 5
                    // returned entries with 2 lacking pinned leave 3.
                    it.attributes?.pinned != null
                }

                // Handles both a null list and a list left empty by the filter.
                if (actuallyPinnedMessages.isNullOrEmpty()) {
                    Timber.tag("PinnedMessages").d("No historical pins found")
                    callback(emptyList())
                    return@launch
                }

                // Try to find existing messages in _uiMessages, or create placeholder items
                val historicalPins = mutableListOf<MessageItemState>()
                // Pins keep the response order; an entry without an id is skipped by
                // return@forEach, which moves on to the next entry rather than leaving the
                // coroutine.
                actuallyPinnedMessages.forEach { pinnedMsg ->
                    val messageId = pinnedMsg.id ?: return@forEach

                    // Try to find existing message in _uiMessages first
                    val existingMessage = _uiMessages.find { it.id == messageId }

                    // Reusing the found item gives the callback the same instance that _uiMessages
                    // holds.
                    if (existingMessage != null) {
                        // Use existing message
                        historicalPins.add(existingMessage)
                        Timber.tag("PinnedMessages").d("Found existing message for historical pin: $messageId")
                        Timber.tag("PinnedMessages").d("Found existing message for historical pin: $messageId")
                    } else {
                        // Create a placeholder item from API response
                        // This ensures we show all historical pins even if they're not in local state
                        try {
                            // The userMap key is the first external id as a string, or an empty
                            // string when the sender has no external ids.
                            val senderId = pinnedMsg.sender?.externalIds?.firstOrNull()?.toString() ?: ""
                            val userFromMap = userMap[senderId]
                            // The name is built as "first last"; a missing map entry yields
                            // "Unknown User" and an empty picture URL.
                            val senderName = userFromMap?.let {
                                "${it.firstName} ${it.lastName}"
                            } ?: "Unknown User"
                            val senderPicture = userFromMap?.urlPicture ?: ""

                            // Messages without attachments, or with an unknown attachment type, are shown as text
                            val attachment = pinnedMsg.attributes?.attachments?.firstOrNull()
                            // Only the first attachment is used, and its type string picks the
                            // content kind, for example "video" gives a video item with duration
                            // converted to Int.
                            val content = if (attachment != null) {
                                when (attachment.type) {
                                    "audio" -> MessageItemState.Content.AudioMessageItemState(
                                        attachment.mediaUrl,
                                        null,
                                        "",
                                        attachment.duration?.toInt(),
                                        mutableStateOf(false),
                                        mutableStateOf(false),
                                        mutableStateOf(null),
                                        mutableStateOf(true),
                                        mutableStateOf(null),
                                    )

                                    "document" -> MessageItemState.Content.FileMessageItemState(
                                        url = attachment.mediaUrl,
                                        fileName = attachment.fileName
                                            ?: "File",
                                        messageContent = "",
                                        mutableStateOf(false),
                                    )

                                    "video" -> MessageItemState.Content.VideoMessageItemState(
                                        videoUrl = attachment.mediaUrl,
                                        urlPreview = attachment.imageUrl,
                                        duration = attachment.duration?.toInt(),
                                    )

                                    "image" -> MessageItemState.Content.ImageMessageItemState(
                                        url = attachment.mediaUrl,
                                    )

                                    else -> MessageItemState.Content.TextMessageItemState(
                                        content = pinnedMsg.content ?: "[Content unavailable]",
                                        mutableStateOf(false),
                                        mutableStateOf(false),
                                    )

                                }
                            } else {
                                // With no attachment, the content falls back to text, with
                                // "[Content unavailable]" when the message has no content.
                                MessageItemState.Content.TextMessageItemState(
                                    content = pinnedMsg.content ?: "[Content unavailable]",
                                    mutableStateOf(false),
                                    mutableStateOf(false),
                                )
                            }
                            val sender = pinnedMsg.sender?.id ?: ""
                            val replyId = pinnedMsg.parentMessageId ?: ""
                            val timestamp = pinnedMsg.sentAt ?: ""
                            // A missing sentAt is passed on as an empty string, formatted with the
                            // pattern "MMM d, h:mm a z".
                            val sentAt = Utils.transformUTCDateTime(
                                dateTime = timestamp,
                                format = "MMM d, h:mm a z"
                            )

                            // The placeholder has an empty reaction, and replyMessageId is empty
                            // when the message has no parent.
                            val placeholderItem = MessageItemState(
                                id = messageId,
                                senderId = sender,
                                avatarImage = senderPicture,
                                senderName = senderName,
                                timeAndDay = sentAt,
                                content = content,
                                reaction = "",
                                replyMessageId = replyId,
                            )
                            historicalPins.add(placeholderItem)
                            Timber.tag("PinnedMessages").d("Created placeholder for historical pin: $messageId")
                            Timber.tag("PinnedMessages").d("Created placeholder for historical pin: $messageId")
                        } catch (e: Exception) {
                            // A failure while building one placeholder drops only that pin; the
                            // loop goes on with the rest.
                            Timber.e(e, "Error creating placeholder for historical pin: $messageId")
                        }
                    }
                }

                Timber.tag("PinnedMessages").d("Returning ${historicalPins.size} historical pins")
                callback(historicalPins)

            } catch (e: Exception) {
                // Any exception outside the per-pin block, including one from the use case, ends
                // the load with an empty list.
                Timber.e(e, "Error loading historical pinned messages: ${e.message}")
                callback(emptyList())
            }
        }
    }

    private companion object

}
