package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.SubscriptionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

// This file is an excerpt of CirclesViewModel. It covers loading new and next messages,
// counting missed messages after a subscription is cancelled, and fetching more when all
// messages were missed. Members used here but declared elsewhere in the class:
//   private suspend fun getMessages(lastMessageId: String?, isNextMessages: Boolean): List<MessageItemState>
//   fun getSubscriptionCancellationInfo(): SubscriptionCancellationInfo?
class CirclesViewModel : ViewModel() {

    private var getMessagesJob: Job? = null
    private var isMessagesFilterCompleted: Boolean = false
    internal var numberOfMissedMessages: Int = 0
    private var subscriptionCancellationInfo: SubscriptionCancellationInfo? = null
    private var processingMessageCount: Int = 0
    private var hasNextMessages: Boolean = false
    private val _isLoadingNewMessages = MutableStateFlow(false)
    private val _isLoadingNextMessages = MutableStateFlow(false)
    private val _scrollToBottom = MutableStateFlow(false)

    internal val _uiMessages = SnapshotStateList<MessageItemState>()
    internal val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Loading)

    fun getNewMessages() {
        // Only one load runs at a time; each flag blocks both entry points.
        if (_isLoadingNewMessages.value || _isLoadingNextMessages.value) return
        _isLoadingNewMessages.value = true
        getMessagesJob = viewModelScope.launch {
            var pendingMessages = emptyList<MessageItemState>()
            var oldMessages = emptyList<MessageItemState>()

            try {
                //filter messages that where sent locally but not yet confirmed
                pendingMessages = _uiMessages.filter {
                    // Locally sent text messages are kept aside so that replacing the list below
                    // does not drop them.
                    it.id.startsWith("pending-") &&
                            it.content is MessageItemState.Content.TextMessageItemState
                }

                //preserve previous messages in case of an error
                oldMessages = _uiMessages.toList()

                val messages = getMessages(null, false)
                // Missed count plus page size, later compared with the missed count.
                processingMessageCount = numberOfMissedMessages + messages.size

                if (_subscriptionState.value is SubscriptionState.CanceledExpired && !isMessagesFilterCompleted) {
                    getSubscriptionCancellationInfo()?.pastDueDate?.let {
                        calculateNumberOfMissedMessages(messages, it)
                    }
                }

                //get the index of the current first message within the fetched messages
                val firstMessageId = _uiMessages.firstOrNull()?.id
                // This is -1 when the list was empty or the current first message is not in this
                // page.
                val lastIndex = messages.indexOfFirst { it.id == firstMessageId }

                // A cancelled job must not change the list, since a newer load may own it.
                if (isActive) {
                    // If we found the anchor, slice up to that anchor.
                    if (firstMessageId != null && lastIndex != -1) {
                        // Everything ahead of the anchor is new. For example, with the anchor at
                        // index 3, fetched items 0..2 are inserted in front.
                        val messagesBeforeAnchor = messages.subList(0, lastIndex)
                        _uiMessages.addAll(0, messagesBeforeAnchor)
                    } else {
                        // If we didn't find the anchor, we replace everything
                        // BUT we must keep the pending messages from pendingMessages.

                        // 1. Find pending messages that AREN'T already in the fetched list
                        val missingPending = pendingMessages.filter { pending ->
                            messages.none { it.id == pending.id }
                        }

                        // 2. Combine new fetched messages with missing pending ones
                        val finalMessages = messages + missingPending

                        // 3. Clean slate update
                        _uiMessages.clear()
                        _uiMessages.addAll(finalMessages)
                    }

                    // Restore any pending messages that are no longer in the list
                    (pendingMessages).forEach { pendingMsg ->
                        if (_uiMessages.none { it.id == pendingMsg.id }) {
                            _uiMessages.add(0, pendingMsg)
                        }
                    }

                    if (messages.isNotEmpty()) {
                        _scrollToBottom.value = true
                    }

                    // Restore old messages if the list ended up empty
                    if (_uiMessages.isEmpty() && oldMessages.isNotEmpty()) {
                        _uiMessages.addAll(oldMessages)
                    }
                }
            } catch (error: Throwable) {
                Timber.tag("CirclesVM").e(error, "Error loading messages")
            } finally {
                // The flag is cleared only by an active job, so a cancelled one cannot end another
                // load.
                if (isActive) {
                    _isLoadingNewMessages.value = false
                    fetchMoreIfAllMessagesMissed()
                }
            }
        }
    }

    private fun getNextMessages() {
        if (_isLoadingNextMessages.value || _isLoadingNewMessages.value || !hasNextMessages) return
        _isLoadingNextMessages.value = true
        getMessagesJob = viewModelScope.launch {
            try {
                // The next page is requested after the last loaded message.
                val messages = getMessages(_uiMessages.lastOrNull()?.id, true)
                processingMessageCount = numberOfMissedMessages + messages.size

                if (_subscriptionState.value is SubscriptionState.CanceledExpired && !isMessagesFilterCompleted) {
                    getSubscriptionCancellationInfo()?.pastDueDate?.let {
                        calculateNumberOfMissedMessages(messages, it)
                    }
                }

                if (isActive) {
                    _uiMessages.addAll(messages)
                }
            } catch (e: Throwable) {
                // Errors are ignored; the loading state is reset below
            }
            // Cancellation is caught above as well, so isActive decides whether the state is
            // reset.
            if (isActive) {
                _isLoadingNextMessages.value = false
                fetchMoreIfAllMessagesMissed()
            }
        }
    }

    /**
     * Messages sent after the cancellation date count as missed. The first one sent at or before
     * it marks filtering complete, so later pages skip this check.
     */
    private fun calculateNumberOfMissedMessages(messagesList: List<MessageItemState>, expirationDate: String) {
        // Parse the expiration date using our custom parser
        val cancellationDate = Utils.getDateFromString(expirationDate) ?: return

        for (message in messagesList) {
            if (_uiMessages.any { it.id == message.id }) continue // Already counted
            try {
                val messageDate = Utils.getDateFromString(message.sentAtFullWithYear)

                // Messages whose date cannot be parsed are neither counted nor used to end
                // filtering.
                if (messageDate != null) {
                    if (messageDate.after(cancellationDate)) {
                        numberOfMissedMessages += 1 // Message was sent after cancellation
                    } else {
                        if (!isMessagesFilterCompleted) {
                            isMessagesFilterCompleted = true
                            (_subscriptionState.value as SubscriptionState.CanceledExpired).apply {
                                _subscriptionState.value = copy(numberOfMissedMessages = this@CirclesViewModel.numberOfMissedMessages)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                println("Failed to parse date: ${message.sentDate}, error: ${e.message}")
            }
        }

        // Update the subscription state with the number of missed messages
        (_subscriptionState.value as SubscriptionState.CanceledExpired).apply {
            _subscriptionState.value = copy(numberOfMissedMessages = this@CirclesViewModel.numberOfMissedMessages)
        }
    }


    private fun fetchMoreIfAllMessagesMissed() {
        // This fires when every message in the last page was counted as missed, so the next page
        // is loaded. An empty page also matches (nothing added to the count), and getNextMessages
        // then proceeds only while hasNextMessages is true.
        if (numberOfMissedMessages == processingMessageCount) {
            // The missed count only grows from 0, so -1 never matches it, and this cannot repeat
            // until a new page sets the count again.
            processingMessageCount = -1
            getNextMessages()
        }
    }
}
