/*
 * Applies each incoming WebSocketMessage to the state held by a CirclesViewModel, serving as the
 * FlowCollector that a flow's collect call feeds. The single emit method branches on the message
 * subtype. Errors go to the toast. User events fill userMap from fetched user info. Deletes, edits
 * and reactions rewrite entries in _messages, _uiMessages and _pinnedMessages. Send
 * acknowledgements mark pending placeholders as sent. Pin events keep _pinnedMessage,
 * _pinnedMessages, _pinDuration, _pinExpiresAt and _pinExpiryMap in step. New messages are built
 * into a MessageItemState and placed at the front of _uiMessages, which is kept newest-first. The
 * collector keeps no state of its own beyond the view model reference.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.mutableStateOf

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.data.circles.model.PinDuration
import com.lanlenor.valuetainment.data.circles.model.Sender
import com.lanlenor.valuetainment.data.circles.model.User
import com.lanlenor.valuetainment.data.circles.model.WebSocketMessage
import com.lanlenor.valuetainment.data.circles.remote.UserIdsRequest
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * Every branch reads and writes fields of viewModel directly, so any change to the types or
 * meaning of those fields must be matched here.
 */
class WebSocketMessageCollector<T>(val viewModel:CirclesViewModel) : FlowCollector<WebSocketMessage> {
    /**
     * Flow collection calls emit for one value at a time. Because the user-info and reply lookups
     * suspend, a later message is not applied until the current one finishes, which keeps updates
     * in arrival order.
     */
    override suspend fun emit(value: WebSocketMessage) {
        // Subtypes without a branch reach the final else and are ignored.
        when(value) {
            is WebSocketMessage.MessageError -> {
                // The error text is handed to the view model's toast state, and whatever observes
                // that state shows it.
                viewModel._toastMessage.value = value.error
            }

            is WebSocketMessage.UserAddedMessageReceived -> {
                // There are two paths. With external ids, the service-id mapping is registered and
                // info for all those ids is fetched. Without them, the event's userId is resolved
                // through the view model's own serviceIdToExternalIdMap.
                if (value.externalIds.isNotEmpty()) {
                    val serviceid = value.userId
                    val externalIds: List<String> = value.externalIds
                    val firstExternalId = value.externalIds.firstOrNull()
                    if (firstExternalId != null) {
                        // The mapping is registered before the network call and regardless of its
                        // result, so later lookups by service id can resolve this user even if the
                        // fetch fails.
                        viewModel.circlesGetUserInfoUseCase.updateServiceIdToExternalIdMap(
                            listOf(
                                Sender(
                                    serviceid,
                                    externalIds,
                                    false,
                                    null
                                )
                            )
                        )
                        val ids = UserIdsRequest(
                            ids = value.externalIds
                        )
                        // The request carries every external id of the event, not only the first
                        // one.
                        val usersResult = viewModel.circlesGetUserInfoUseCase.getUserInformation(
                            externalId = ids
                        )

                        // Any result other than Success is dropped, and userMap keeps whatever it
                        // had.
                        if (usersResult is OperationResult.Success) {
                            usersResult.data?.data?.users?.apply {
                                viewModel.circlesGetUserInfoUseCase.updateUserData(this)
                                // Users are keyed by chatServiceId. A user with a null
                                // chatServiceId is stored under the empty key, so several such
                                // users overwrite one another and the last one wins.
                                forEach { user ->
                                    viewModel.userMap[user.chatServiceId ?: ""] = user
                                }
                            }
                        }
                    }
                } else {
                    // If the userId has no entry in the map, nothing is fetched and the event has
                    // no effect. The found value is a single id, so it is wrapped in a one-element
                    // request.
                    viewModel.serviceIdToExternalIdMap.value[value.userId]?.let {
                        val ids = UserIdsRequest(listOf(it))
                        val usersResult =
                            viewModel.circlesGetUserInfoUseCase.getUserInformation(externalId = ids)

                        if (usersResult is OperationResult.Success) {
                            usersResult.data?.data?.users?.apply {
                                viewModel.circlesGetUserInfoUseCase.updateUserData(this)
                                forEach { user ->
                                    viewModel.userMap[user.chatServiceId ?: ""] = user
                                }
                            }
                        }
                    }
                }
            }


            is WebSocketMessage.DeletedMessageReceived -> {
                // An empty messageId skips both removals, so an empty id can never match and wipe
                // entries.
                if (value.messageId.isNotEmpty()) {
                    // Remove from UI list
                    viewModel._uiMessages.removeAll { it.id == value.messageId }
                    // Remove from StateFlow<List<WebSocketMessage>>
                    viewModel._messages.update {
                        // Only NewMessageReceived entries carry a messageId to compare; every
                        // other subtype stored in _messages is kept as is.
                        it.filterNot { message ->
                            message is WebSocketMessage.NewMessageReceived && message.messageId == value.messageId
                        }
                    }

                    // This goes to standard output, not to Timber like the pin logs further down.
                    println("Message deleted: ${value.messageId} at ${value.timestamp}")
                }
            }


            is WebSocketMessage.EditedMessageReceived -> {
                // The matching NewMessageReceived is replaced by a copy with the new content,
                // timestamp and attributes; every other entry is returned unchanged by the map.
                viewModel._messages.update {
                    it.map { message ->
                        if (message is WebSocketMessage.NewMessageReceived && message.messageId == value.messageId) {
                            message.copy(
                                content = value.content,
                                timestamp = value.timestamp,
                                attributes = value.attributes
                            )
                        } else {
                            message
                        }
                    }
                }

                // Update _uiMessages
                val index = viewModel._uiMessages.indexOfFirst { it.id == value.messageId }
                // If the message is not loaded in _uiMessages, only the _messages list reflects
                // the edit.
                if (index != -1) {
                    // Only text content takes the new text and a fresh isEdited state set to true.
                    // For audio, image, video or file content the cast gives null, and the old
                    // content object is kept.
                    viewModel._uiMessages[index] = viewModel._uiMessages[index].copy(
                        content = (viewModel._uiMessages[index].content as? MessageItemState.Content.TextMessageItemState)?.copy(
                            text = value.content,
                            isEdited = mutableStateOf(true)
                        ) ?: viewModel._uiMessages[index].content
                    )
                }
            }

            is WebSocketMessage.SendMessageOk -> {
                // The acknowledgement is not matched by id. The placeholder to mark is chosen by
                // position in _uiMessages.
                println("Message Acknowledgement Received: $value")

                // Find the oldest pending message that has TextMessageItemState content (the list is newest first).
                val newLocalMessagesToUpdate = viewModel._uiMessages.filter { message ->
                    message.id.startsWith("pending-") && message.content is MessageItemState.Content.TextMessageItemState
                }.takeLast(1)


                // Example: with _uiMessages newest-first as [pending-3, m9, pending-2], the filter
                // keeps [pending-3, pending-2] and takeLast(1) picks pending-2, the earliest
                // unacknowledged send, so acknowledgements are consumed in the order messages were
                // sent.
                if (newLocalMessagesToUpdate.isNotEmpty()) {
                    // takeLast(1) leaves at most one element, so this loop runs zero or one time.
                    newLocalMessagesToUpdate.forEach { messageToUpdate ->
                        val index = viewModel._uiMessages.indexOf(messageToUpdate)
                        if (index != -1) {
                            // Update status to "Sent".
                            val updatedMessage = messageToUpdate.copy(
                                status = "Sent"
                            )
                            // The item keeps its "pending-" id; it is swapped for the real id when
                            // the matching NewMessageReceived replaces the placeholder. The copy
                            // shares the same content object, so clearing isPending on the old
                            // item's content also affects the item just stored.
                            viewModel._uiMessages[index] = updatedMessage
                            (messageToUpdate.content as? MessageItemState.Content.TextMessageItemState)?.isPending?.value =
                                false
                        }
                    }
                }
            }

            is WebSocketMessage.EditMessageOk -> {
                // Edit acknowledgements are only logged; the edit itself is applied when
                // EditedMessageReceived arrives.
                println("Edit Message Acknowledgement Received: $value")
            }

            is WebSocketMessage.ReactionReceived -> {

                // Both lists are searched independently. A message can appear in both, and each
                // copy keeps its own reactions map, so both are updated.
                val uiIndex = viewModel._uiMessages.indexOfFirst { it.id == value.messageId }
                val pinnedIndex = viewModel._pinnedMessages.value.indexOfFirst { it.id == value.messageId }

                if (pinnedIndex != -1) {
                    val targetMessage = viewModel._pinnedMessages.value[pinnedIndex]
                    val updatedReactions = targetMessage.reactions.toMutableMap().apply {
                        // The count for the code rises by one, starting from zero when absent.
                        // Example: {x=2} becomes {x=3}, and a new code y becomes {x=2, y=1}.
                        this[value.code] = (this[value.code] ?: 0) + 1
                    }

                    // A new list is built and assigned rather than mutating the current one in
                    // place, so the holder receives a different list instance.
                    viewModel._pinnedMessages.value = viewModel._pinnedMessages.value.toMutableList().also { it[pinnedIndex] = targetMessage.copy(reactions = updatedReactions) }

                    viewModel._pinnedMessages.value = viewModel._pinnedMessages.value.toMutableList().also { it[pinnedIndex] = targetMessage.copy(reactions = updatedReactions) }
                }

                if (uiIndex != -1) {
                    val targetMessage = viewModel._uiMessages[uiIndex]
                    // Example: if reactions is {x=4} and code x arrives, currentCount is 4 and
                    // newCount is 5. For a code not yet present, currentCount is 0 and newCount is
                    // 1.
                    val currentCount = targetMessage.reactions[value.code] ?: 0
                    val newCount = currentCount + 1

                    val updatedReactions = targetMessage.reactions.toMutableMap().apply {
                        this[value.code] = newCount
                    }

                    // The message is replaced by a copy whose reactions are a new map, and the old
                    // map is left untouched.
                    viewModel._uiMessages[uiIndex] = targetMessage.copy(reactions = updatedReactions)

                    // The log line shows the counts before and after this single increment.
                    println("Reaction Received: Emoji=${value.code}, Previous Count=$currentCount, New Count=$newCount")
                }
            }

            is WebSocketMessage.UnreactionReceived -> {

                val uiIndex = viewModel._uiMessages.indexOfFirst { it.id == value.messageId }
                val pinnedIndex = viewModel._pinnedMessages.value.indexOfFirst { it.id == value.messageId }

                if (pinnedIndex != -1) {
                    val targetMessage = viewModel._pinnedMessages.value[pinnedIndex]
                    // An absent code reads as 0, which takes the removal path below, so counts
                    // never go negative.
                    val currentCount = targetMessage.reactions[value.code] ?: 0

                    val updatedReactions = targetMessage.reactions.toMutableMap().apply {
                        // Example: a count of 3 becomes 2. A count of 1 removes the key entirely
                        // instead of storing 0. A count of 0 means the key is absent, so the
                        // removal does nothing.
                        if (currentCount > 1) {
                            this[value.code] = currentCount - 1
                        } else {
                            this.remove(value.code)
                        }
                    }

                    // As with reactions, a fresh list is assigned instead of changing the existing
                    // one.
                    viewModel._pinnedMessages.value = viewModel._pinnedMessages.value.toMutableList().also { it[pinnedIndex] = targetMessage.copy(reactions = updatedReactions) }

                    viewModel._pinnedMessages.value = viewModel._pinnedMessages.value.toMutableList().also { it[pinnedIndex] = targetMessage.copy(reactions = updatedReactions) }
                }

                if (uiIndex != -1) {
                    val targetMessage = viewModel._uiMessages[uiIndex]
                    // The count is read from the _uiMessages copy, which may differ from the
                    // pinned copy's count handled above.
                    val currentCount = targetMessage.reactions[value.code] ?: 0

                    val updatedReactions = targetMessage.reactions.toMutableMap().apply {
                        // The same rule as the pinned copy applies: decrement while above one,
                        // otherwise drop the key.
                        if (currentCount > 1) {
                            val newCount = currentCount - 1
                            this[value.code] = newCount
                            println("Unreaction Received: Emoji=${value.code}, Previous Count=$currentCount, New Count=$newCount")
                        } else {
                            this.remove(value.code)
                            println("Unreaction Received: Emoji=${value.code}, Removed completely")
                        }
                    }

                    // The updated copy replaces the entry at the index found at the start of this
                    // branch.
                    viewModel._uiMessages[uiIndex] = targetMessage.copy(reactions = updatedReactions)
                }
            }

            is WebSocketMessage.ReactMessageOk -> {
                // Reaction acknowledgements change nothing; counts only move on ReactionReceived
                // and UnreactionReceived.
                println("React Message OK for messageId: ${value.messageId}")
            }

            is WebSocketMessage.DismissPinOk -> {
                // The banner state is cleared only when it shows this message, but the message is
                // always filtered out of the list. This branch leaves _pinExpiryMap unchanged.
                println("Dismiss Pin OK for messageId: ${value.messageId}")
                // Clear pinned message state if the dismissed message is the currently displayed one
                if (viewModel._pinnedMessage.value?.id == value.messageId) {
                    // The message, its duration and its expiry are reset together, so the duration
                    // and expiry never refer to a message that is no longer shown.
                    viewModel._pinnedMessage.value = null
                    viewModel._pinDuration.value = null
                    viewModel._pinExpiresAt.value = null
                }

                // Remove from pinnedMessages list
                val updatedPinnedMessages = viewModel._pinnedMessages.value.filter { it.id != value.messageId }
                // When the id is not in the list, the filter yields an equal list, and it is still
                // assigned.
                viewModel._pinnedMessages.value = updatedPinnedMessages
            }

            is WebSocketMessage.PinMessageOk -> {
                // The pin is applied only if the message is already loaded in _uiMessages;
                // otherwise this acknowledgement changes nothing.
                println("Pin Message OK for messageId: ${value.messageId}")
                // Find the message that was pinned and update UI state
                val pinnedMessage = viewModel._uiMessages.find { it.id == value.messageId }
                if (pinnedMessage != null) {
                    // This replaces whatever banner is showing with the newly pinned message. The
                    // PinnedMessage branch, by contrast, only fills an empty banner.
                    if (viewModel._pinnedMessage.value?.id != value.messageId) {
                        viewModel._pinnedMessage.value = pinnedMessage
                    }
                    // Add to pinnedMessages list if not already there
                    val updatedPinnedMessages = viewModel._pinnedMessages.value.toMutableList()
                    // The id check keeps the list free of duplicates when both this
                    // acknowledgement and a PinnedMessage event arrive for the same message.
                    if (!updatedPinnedMessages.any { it.id == value.messageId }) {
                        updatedPinnedMessages.add(0, pinnedMessage) // Add at the beginning (newest first)
                        viewModel._pinnedMessages.value = updatedPinnedMessages
                    }
                }
            }

            is WebSocketMessage.PinnedMessage -> {
                // Store the pinned message when the PINNED entity is received
                Timber.tag("PinnedMessages").d("Received WebSocket PinnedMessage for messageId: ${value.messageId}")
                Timber.tag("PinnedMessages").d("Current _pinnedMessages.value contains ${viewModel._pinnedMessages.value.size} messages")
                Timber.tag("PinnedMessages").d("Current _uiMessages contains ${viewModel._uiMessages.size} messages")
                
                // When the pinned attributes are null, the message can still be listed and shown,
                // but duration and expiry are left untouched.
                val attributes = value.attributes?.pinned
                Timber.tag("PinnedMessages").d("Received WebSocket PinnedMessage for messageId: ${value.messageId}")
                Timber.tag("PinnedMessages").d("Current _pinnedMessages.value contains ${viewModel._pinnedMessages.value.size} messages")
                Timber.tag("PinnedMessages").d("Current _uiMessages contains ${viewModel._uiMessages.size} messages")
                
                // Find the message in our UI messages list
                val pinnedMessage = viewModel._uiMessages.find { it.id == value.messageId }
                // If the message is not loaded in _uiMessages, the whole event is dropped,
                // including its expiry data.
                if (pinnedMessage != null) {
                    Timber.tag("PinnedMessages").d("Found matching message in _uiMessages with id=${pinnedMessage.id}")
                    Timber
                        .tag("PinnedMessages")
                        .d("Found matching message in _uiMessages with id=${pinnedMessage.id}")
                    
                    // Add to pinned messages only if not already there
                    val updatedPinnedMessages = viewModel._pinnedMessages.value.toMutableList()
                    // The id check prevents a second copy when this message was already added by
                    // PinMessageOk or an earlier PinnedMessage event.
                    if (!updatedPinnedMessages.any { it.id == value.messageId }) {
                        Timber.tag("PinnedMessages").d("Adding message to pinnedMessages: id=${pinnedMessage.id}")
                        Timber.tag("PinnedMessages").d("Adding message to pinnedMessages: id=${pinnedMessage.id}")
                        updatedPinnedMessages.add(0, pinnedMessage) // Add at the beginning (newest first)
                        viewModel._pinnedMessages.value = updatedPinnedMessages
                        Timber.tag("PinnedMessages")
                            .d("After update, _pinnedMessages.value contains ${viewModel._pinnedMessages.value.size} messages")
                        Timber
                            .tag("PinnedMessages")
                            .d("After update, _pinnedMessages.value contains ${viewModel._pinnedMessages.value.size} messages")
                    } else {
                        Timber.tag("PinnedMessages").d("Message already exists in pinnedMessages, skipping add")
                    }
                    
                    // Set the main pinned message if not already set
                    if (viewModel._pinnedMessage.value == null) {
                        Timber.tag("PinnedMessages")
                            .d("Setting _pinnedMessage.value to message with id=${pinnedMessage.id}")
                        Timber
                            .tag("PinnedMessages")
                            .d("Setting _pinnedMessage.value to message with id=${pinnedMessage.id}")
                        // An existing banner is kept; this event only fills the banner slot when
                        // it is empty.
                        viewModel._pinnedMessage.value = pinnedMessage
                    }

                    // Get duration from WebSocket message if available
                    if (attributes != null) {
                        // Simply determine duration based on if there's an expiry date
                        val duration = when {
                            // The duration is inferred only from the presence of an expiry: null
                            // means PERMANENT, and any expiry at all maps to ONE_HOUR, whatever
                            // time actually remains.
                            attributes.expiresAt == null -> PinDuration.PERMANENT
                            else -> PinDuration.ONE_HOUR
                        }
                        
                        // The duration belongs to the banner, so it is applied only when this
                        // message is the one displayed.
                        if (viewModel._pinnedMessage.value?.id == value.messageId) {
                            viewModel._pinDuration.value = duration
                        }
                        
                        // Get expiration time from WebSocket message if available
                        if (attributes.expiresAt != null) {
                            // Try to parse the expires_at field
                    try {
                                Timber.tag("PinnedMessages").d("Received expiry date: ${attributes.expiresAt}")
                                // expiresAt is parsed from its string form with two patterns tried
                                // in turn and a fixed fallback after that.
                                val dateStr = attributes.expiresAt.toString()
                        // The pattern expects seconds with three fractional digits followed by a
                        // Z. The Z is quoted as a literal, so it does not set the zone, which is
                        // why UTC is assigned on the next line.
                        val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
                        format.timeZone = java.util.TimeZone.getTimeZone("UTC")
                        // SimpleDateFormat.parse throws ParseException when the start of the text
                        // does not fit the pattern, so a mismatch lands in the catch below.
                        val expiryTime = format.parse(dateStr)?.time
                        
                        if (expiryTime != null) {
                                    Timber.tag("PinnedMessages").d("Parsed expiry time: ${java.util.Date(expiryTime)}")
                                    // Store it for both UI elements and map
                                    if (viewModel._pinnedMessage.value?.id == value.messageId) {
                                        // The banner expiry is set only for the displayed message,
                                        // while the map below is updated for every pinned message
                                        // so list items can show their own expiry.
                                        viewModel._pinExpiresAt.value = expiryTime
                                    }
                                    
                                    // Store in the map
                                    val updatedPinExpiryMap = viewModel._pinExpiryMap.value.toMutableMap()
                                    // The map is keyed by messageId, so a later pin event for the
                                    // same message overwrites the stored time.
                                    updatedPinExpiryMap[value.messageId] = expiryTime
                                    viewModel._pinExpiryMap.value = updatedPinExpiryMap
                        }
                    } catch (e: Exception) {
                                // The first failure is logged and the second pattern is tried
                                // next.
                                Timber.e(e, "Error parsing pin expiry date: ${attributes.expiresAt}")
                                
                                // Try alternative parsing
                        try {
                                    val dateStr = attributes.expiresAt.toString()
                                    // This pattern is the same as the first without the fractional
                                    // seconds, so a value that ends in whole seconds followed by Z
                                    // fails the first pattern and parses here.
                                    val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
                            format.timeZone = java.util.TimeZone.getTimeZone("UTC")
                            val expiryTime = format.parse(dateStr)?.time
                            
                            if (expiryTime != null) {
                                        Timber.tag("PinnedMessages").d("Parsed expiry time with alternative format: ${java.util.Date(expiryTime)}")
                                        // Store it for both UI elements and map
                                        if (viewModel._pinnedMessage.value?.id == value.messageId) {
                                            viewModel._pinExpiresAt.value = expiryTime
                                        }
                                        
                                        // Store in the map
                                        val updatedPinExpiryMap = viewModel._pinExpiryMap.value.toMutableMap()
                                        updatedPinExpiryMap[value.messageId] = expiryTime
                                        viewModel._pinExpiryMap.value = updatedPinExpiryMap
                                    }
                                } catch (e2: Exception) {
                                    // Only when both patterns fail does the code fall back to an
                                    // estimated time.
                                    Timber.e(e2, "Error parsing pin expiry date with alternative format: ${attributes.expiresAt}")
                                    // Set a default time if parsing fails (1 hour from now)
                                    val fallbackTime = System.currentTimeMillis() + 3600 * 1000
                                    if (viewModel._pinnedMessage.value?.id == value.messageId) {
                                        viewModel._pinExpiresAt.value = fallbackTime
                                    }
                                    
                                    // Also store in the map
                                    val updatedPinExpiryMap = viewModel._pinExpiryMap.value.toMutableMap()
                                    // The estimate is stored in the map just like a parsed time,
                                    // so later readers cannot tell the two apart.
                                    updatedPinExpiryMap[value.messageId] = fallbackTime
                                    viewModel._pinExpiryMap.value = updatedPinExpiryMap
                                    
                                    Timber.tag("PinnedMessages").d("Using fallback expiry time: ${java.util.Date(fallbackTime)}")
                                }
                            }
                        }
                    }
                }
            }

            is WebSocketMessage.UnpinMessageOk -> {
                // Unlike DismissPinOk, this branch also drops the message's entry from
                // _pinExpiryMap.
                println("Unpin Message OK for messageId: ${value.messageId}")
                // Clear pinned message state only if the unpinned message is the currently displayed one
                if (viewModel._pinnedMessage.value?.id == value.messageId) {
                    viewModel._pinnedMessage.value = null
                    viewModel._pinDuration.value = null
                    viewModel._pinExpiresAt.value = null
                }
                
                // Remove from pinnedMessages list
                val updatedPinnedMessages = viewModel._pinnedMessages.value.filter { it.id != value.messageId }
                viewModel._pinnedMessages.value = updatedPinnedMessages
                
                // Remove from the pin expiry map
                val updatedPinExpiryMap = viewModel._pinExpiryMap.value.toMutableMap()
                // Removing an id that is not in the map is a no-op, and a fresh map is assigned
                // anyway.
                updatedPinExpiryMap.remove(value.messageId)
                viewModel._pinExpiryMap.value = updatedPinExpiryMap
            }

            is WebSocketMessage.UnpinnedMessage -> {
                // This is similar to UnpinMessageOk, but handles the case when an unpinned message notification is received
                println("Unpinned Message for messageId: ${value.messageId}")
                if (viewModel._pinnedMessage.value?.id == value.messageId) {
                    viewModel._pinnedMessage.value = null
                    viewModel._pinDuration.value = null
                    viewModel._pinExpiresAt.value = null
                }
                
                // Remove from pinnedMessages list
                val updatedPinnedMessages = viewModel._pinnedMessages.value.filter { it.id != value.messageId }
                // This is the same filter as the acknowledgement branch, so receiving both events
                // for one message is harmless.
                viewModel._pinnedMessages.value = updatedPinnedMessages
                
                // Remove from the pin expiry map
                val updatedPinExpiryMap = viewModel._pinExpiryMap.value.toMutableMap()
                // The entry is removed from a copy, and the copy then replaces the map.
                updatedPinExpiryMap.remove(value.messageId)
                viewModel._pinExpiryMap.value = updatedPinExpiryMap
            }

            is WebSocketMessage.NewMessageReceived -> {
                // The id is read from the use case's map, not from the view model's map used in
                // the user-added branch. It then serves both as the userMap key and as the id in
                // the info request.
                val serviceId = viewModel.circlesGetUserInfoUseCase.serviceIdToExternalIdMap.value[value.userId]
                var user: User? = null
                // These defaults are used when the sender cannot be resolved from the map or from
                // a fetch.
                var displayName = "Minnect User"
                var avatarUrl = ""

                // Fetch user info if not already in the map
                if (!serviceId.isNullOrEmpty() && !viewModel.userMap.containsKey(serviceId)) {
                    // The fetch happens only when the id is known and not already cached in
                    // userMap, so repeat messages from the same sender need no network call.
                    val result = viewModel.circlesGetUserInfoUseCase.getUserInformation(externalId = UserIdsRequest(listOf(serviceId)))
                    if (result is OperationResult.Success) {
                        result.data?.data?.users?.apply {
                            viewModel.circlesGetUserInfoUseCase.updateUserData(this)
                            // If the response holds several users, displayName and avatarUrl end
                            // up taken from the last one.
                            forEach { u ->
                                viewModel.userMap[u.chatServiceId ?: ""] = u
                                displayName = "${u.firstName} ${u.lastName}"
                                avatarUrl = u.urlPicture.toString()
                            }
                        }
                    }
                }

                // Now get the user from the map
                if (serviceId != null) {
                    // After a successful fetch the sender is now in the cache. When the id is
                    // null, user stays null and the defaults apply.
                    user = viewModel.userMap[serviceId]
                }

                // The circle check runs after the fetch, so messages for other circles still fill
                // userMap but are never added to this circle's list.
                if (value.circleId != viewModel.circleId) return

                // Only the first attachment decides the content type; any further attachments are
                // ignored.
                val messageAttachments = value.attributes?.attachments?.firstOrNull()
                // A null or unrecognised attachment type falls to the else branch and is shown as
                // text.
                val messageContent = when (messageAttachments?.type) {
                    "audio" -> {
                        // isDownloaded reflects whether localAudios already holds this messageId.
                        // isPaused starts as the inverse of isCurrentlyPlaying at the moment the
                        // message is built.
                        MessageItemState.Content.AudioMessageItemState(
                            url = messageAttachments.mediaUrl,
                            waveFormData = WaveFormData(messageAttachments.waveformData),
                            size = "",
                            durationSec = messageAttachments.duration?.toInt(),
                            isDownloaded = mutableStateOf(viewModel.localAudios.containsKey(value.messageId)),
                            isDownloadFailed = mutableStateOf(false),
                            downloadingProgress = mutableStateOf(null),
                            isPaused = mutableStateOf(!viewModel.isCurrentlyPlaying),
                            playingProgress = mutableStateOf(0f)
                        )
                    }

                    "image" -> {
                        MessageItemState.Content.ImageMessageItemState(
                            url = messageAttachments.mediaUrl
                        )
                    }

                    "video" -> {
                        MessageItemState.Content.VideoMessageItemState(
                            url = messageAttachments.mediaUrl,
                            thumbnailUrl = messageAttachments.imageUrl,
                            durationSec = messageAttachments.duration?.toInt()
                        )
                    }

                    "document" -> {
                        // When fileName is null, the type string itself becomes the display name.
                        MessageItemState.Content.FileMessageItemState(
                            url = messageAttachments.mediaUrl,
                            name = messageAttachments.fileName ?: messageAttachments.type,
                            size = "",
                            isDownloadStarted = mutableStateOf(false)
                        )
                    }

                    else -> {
                        // A null content becomes an empty text message rather than being skipped.
                        MessageItemState.Content.TextMessageItemState(
                            text = value.content ?: "",
                            isEdited = mutableStateOf(false),
                            // Only the sender's own messages can be edited (within the edit window).
                            isEditable = mutableStateOf(value.userId == viewModel._currentUserId),
                        )
                    }
                }
                // A missing powerUsers, role or id list makes the chain null, and the comparison
                // with true turns that into false.
                val isAdmin = viewModel.powerUsers?.ADMIN?.userId?.contains(value.userId) == true
                val isHost = viewModel.powerUsers?.HOST?.userId?.contains(value.userId) == true
                val isOwner = viewModel.powerUsers?.OWNER?.userId?.contains(value.userId) == true

                // Colours default to an empty string here but are passed on as null below for
                // roles the sender does not hold.
                val adminColor = viewModel.powerUsers?.ADMIN?.displayColor ?: ""
                val hostColor = viewModel.powerUsers?.HOST?.displayColor ?: ""
                val ownerColor = viewModel.powerUsers?.OWNER?.displayColor ?: ""

                // The admin label wins over the user's own name. Example: an admin in a circle
                // whose first entry is titled T is shown as "T Admin". If the circle info is not
                // Success, the name falls through to the other cases.
                val userName = when {
                    isAdmin && viewModel.circle.value is GetCircleInfo.Success -> "${(viewModel.circle.value as GetCircleInfo.Success).data.firstOrNull()?.circleTitle} Admin"
                    user == null -> displayName
                    else -> "${user.firstName} ${user.lastName}"
                }
                // The cached user's picture is preferred, and the fetched avatar or the empty
                // default is used otherwise.
                val image = user?.urlPicture ?: avatarUrl

                val replyToMessageId = value.parentMessageId
                val messageId = value.messageId
                // When there is no parent message, an empty-string id is passed instead of
                // skipping the call.
                val (replyList, result) = viewModel.replyUserInfo(listOf(replyToMessageId ?: ""), messageId )

                val users = result?.data?.data?.users
                val attachment = replyList?.firstOrNull()?.attributes?.attachments?.firstOrNull()
                // The replied-to sender is matched by comparing each user's chatServiceId with
                // that sender's first external id.
                val externalId = replyList?.firstOrNull()?.sender?.externalIds?.firstOrNull()
                val userMatch = users?.find { it.chatServiceId == externalId }

                val firstName = userMatch?.firstName.orEmpty()
                val lastName = userMatch?.lastName.orEmpty()
                val expertId = userMatch?.expertId.orEmpty()
                val individualId = userMatch?.individualId.orEmpty()
                // With no match, both parts are empty and the name is a single space.
                val userFullName = "$firstName $lastName"
                val content = viewModel.getMessageContent(attachment, replyList?.firstOrNull())

                val messageItem = MessageItemState(
                    expertId = expertId,
                    individualId = individualId,
                    id = value.messageId,
                    senderId = value.userId,
                    senderName = userName,
                    senderAvatarUrl = image,
                    sentDate = value.timestamp,
                    isAdmin = isAdmin,
                    isHost = isHost,
                    isOwner = isOwner,
                    content = messageContent,
                    status = if (viewModel.currentUserId == value.userId) "Sent" else "",
                    adminColor = if (isAdmin) adminColor else null,
                    hostColor = if (isHost) hostColor else null,
                    ownerColor = if (isOwner) ownerColor else null,
                    replyId = value.parentMessageId ?:"",
                    replyContent = content,
                    replyName = userFullName,
                    reactions = emptyMap()
                )

                // Replace a local message with the same content
                if (value.userId == viewModel._currentUserId) {
                    // Try to find an existing UI message to update
                    val existingMessageIndex = viewModel._uiMessages.indexOfFirst {
                        // A placeholder matches on exact text. Since the list is newest-first, the
                        // newest pending message with the same text is replaced. Media messages
                        // never match, because only text content is compared.
                        it.id.startsWith("pending-") && it.content is MessageItemState.Content.TextMessageItemState && (it.content as MessageItemState.Content.TextMessageItemState).text == value.content
                    }

                    // A duplicate check guards the fallback add for the sender's own messages,
                    // while messages from others are prepended without any check.
                    if (existingMessageIndex != -1) {
                        // Update the existing placeholder message with final data
                        viewModel._uiMessages[existingMessageIndex] = messageItem
                    } else if (viewModel._uiMessages.none { it.id == messageItem.id }) {
                        // No placeholder found (edge case), and no fetch brought it in meanwhile: add the new message
                        viewModel._uiMessages.add(0, messageItem)
                    }
                } else {
                    // Not from current user, just add it to the top
                    viewModel._uiMessages.add(0, messageItem)
                }
            }

            else -> Unit
        }
    }
}
