/*
 * Holds the Compose and flow state for a circle chat screen and drives its socket connection.
 * Connection, pin, recording and message flows come straight from WebSocketManager. Local
 * messages, uploads, downloads and audio playback live in Compose snapshot collections, so the UI
 * recomposes when they change. establishConnection and manualReconnect both capture the text
 * messages on screen before touching the socket, then put back any that have gone, using short
 * fixed delays. Subscription status is derived once from the first cancellation info assigned and
 * is published through subscriptionState.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData
import com.lanlenor.valuetainment.data.circles.model.User
import com.lanlenor.valuetainment.data.circles.model.WebSocketMessage
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.RecordingDataState
import com.lanlenor.valuetainment.feature.circles.chat.states.SubscriptionState
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CirclesViewModel(
    private val repository: CirclesRepository,
    private val webSocketManager: WebSocketManager,
    private val minnectPreferences: MinnectPreferences,
) : ViewModel() {
    /**
     * Read from preferences once, when the ViewModel is created; later changes to the stored user
     * id are not picked up here.
     */
    private var _currentUserId: String? = minnectPreferences.userId
    private val currentUserId: String? get() = _currentUserId
    var isReplyClicked: Boolean = false

    // Only the first non-null value is applied; it derives the initial subscription state
    var subscriptionCancellationInfo: SubscriptionCancellationInfo? = null
        set(value) {
            if (field == null && value != null) {
                field = value
                val pastDueDate = value.pastDueDate
                if (pastDueDate != null) {
                    // A past-due date still in the future leaves the state as it was; only a date
                    // at or before now marks the subscription as expired.
                    if (!Utils.isDateAfterNow(pastDueDate)) {
                        val formattedDate = Utils.formatYearStringWithOrdinalSuffix(pastDueDate)
                        _subscriptionState.value = SubscriptionState.CanceledExpired(formattedDate)
                    }
                } else if (value.isCancelled) {
                    val billingDate = value.billingDate
                    // The past-due branch uses the year formatter, while this branch uses the ISO
                    // formatter; with no billing date, the pending state carries blank date text.
                    val formattedDate = if (billingDate == null) "" else Utils.formatIsoStringWithOrdinalSuffix(billingDate)
                    _subscriptionState.value = SubscriptionState.CanceledPending(formattedDate)
                }
            }
        }

    /**
     * Private backing list for chat messages; both reconnect helpers read it and repair it.
     */
    private val _uiMessages = mutableStateListOf<MessageItemState>()
    /**
     * These flows are the manager's own StateFlow objects, exposed directly rather than mirrored
     * into local state.
     */
    val isConnected: StateFlow<Boolean> = webSocketManager.connectionState
    val serviceIdToExternalIdMap: StateFlow<Map<String, String>> = webSocketManager.serviceIdToExternalIdMap
    val userMap: SnapshotStateMap<String, User> = mutableStateMapOf()
    val hostAndOwnerNames: StateFlow<List<String>> = webSocketManager.hostAndOwnerNames
    val circleMessages: StateFlow<WebSocketMessage.NewMessageReceived?> = webSocketManager.circleMessages
    val recordingState: StateFlow<RecordingState> = webSocketManager.recordingState
    val recordingDataState: StateFlow<RecordingDataState> = webSocketManager.recordingDataState
    val downloadMap: SnapshotStateMap<String, DownloadEvents> = mutableStateMapOf()
    /**
     * Playback and recording values are Compose state, so composables that read them recompose
     * when they change.
     */
    private var isCurrentlyPlaying by mutableStateOf(false)
    var playingAudioProgress by mutableFloatStateOf(0f)
    private var playingLocalAudio by mutableStateOf<LocalAudio?>(null)
    private var recordedLocalAudio by mutableStateOf<LocalAudio?>(null)
    private var timerValue by mutableLongStateOf(0L)
    val uploadsList: SnapshotStateList<MessageItemState> = mutableStateListOf()
    private val _toastMessage = MutableStateFlow<String?>(null)
    val toastMessage: StateFlow<String?> = _toastMessage.asStateFlow()
    val isReconnecting: StateFlow<Boolean> = webSocketManager.isReconnecting
    val pinnedMessages: StateFlow<List<MessageItemState>> = webSocketManager.pinnedMessages
    val pinnedMessage: StateFlow<MessageItemState?> = webSocketManager.pinnedMessage
    val pinExpiryMap: StateFlow<Map<String, Long>> = webSocketManager.pinExpiryMap
    private val _subscriptionState = MutableStateFlow<SubscriptionState?>(null)
    val subscriptionState: StateFlow<SubscriptionState?> = _subscriptionState.asStateFlow()

    fun getRubySubscriptionDetails(circleId: String, navigateToCircleDetails: (List<CircleSubscriptionData>) -> Unit) {
        viewModelScope.launch {
            when (val result = repository.getRubyCircles(listOf(circleId))) {
                is OperationResult.Success -> {
                    val subscriptionPlansData = mutableListOf<CircleSubscriptionData>()
                    // Only the first circle in the response is used. If any link in this chain is
                    // null, the list stays empty and the callback still runs with no plans.
                    result.data?.data?.rubyCircles?.firstOrNull()?.subscriptionPlans?.forEach {
                        val subPlans = CircleSubscriptionData(
                            it.id,
                            it.stripeProductPriceId,
                            it.interval,
                            it.price,
                            it.currency
                        )
                        subscriptionPlansData.add(subPlans)
                    }
                    navigateToCircleDetails(subscriptionPlansData)
                }
                is OperationResult.Error -> {
                    // On error the message is only shown as a toast, and navigateToCircleDetails
                    // is not called.
                    _toastMessage.value = result.message
                }
            }
        }
    }
    private fun observeWebSocketConnection() {
        viewModelScope.launch {
            // Each emission of true calls getNewMessages; emissions of false do nothing.
            webSocketManager.connectionState.collect { isConnected ->
                if (isConnected) {
                    // Fetch new messages when connected
                    getNewMessages()
                } 
            }
        }
    }
    fun establishConnection() {
        viewModelScope.launch {
            // Text messages are captured before any connection work, so they can be restored if
            // later steps remove them.
            val recentTextMessages = _uiMessages.filter { it.content is MessageItemState.Content.TextMessageItemState }
            recentTextMessages.forEach { textMessage ->
                if (!_uiMessages.any { it.id == textMessage.id }) {
                    _uiMessages.add(0, textMessage)
                }
            }
            if (!webSocketManager.isConnected()) {
                // A token refresh is tried only when the stored access token is empty. A null or
                // empty result ends the coroutine without connecting and skips the restore steps
                // below.
                if (minnectPreferences.accessToken.isEmpty()) {
                    val refreshResult = webSocketManager.refreshAccessToken()

                    if (refreshResult.isNullOrEmpty()) {
                        Timber.tag("WebSocket").e("Failed to get valid token for WebSocket connection")
                        Timber.tag("WebSocket").e("Failed to get valid token for WebSocket connection")
                        return@launch
                    }
                }

                webSocketManager.connect()
            }
            // These are fixed waits, not completion signals. They give connect and getNewMessages
            // time to change _uiMessages before it is backed up and compared.
            delay(200)
            val messagesBackup = _uiMessages.toList()
            getNewMessages()
            delay(100)
            // Each missing message is inserted at index 0. So if A and B were captured in that
            // order and both are missing, the list becomes [B, A, ...].
            recentTextMessages.forEach { textMessage ->
                if (!_uiMessages.any { it.id == textMessage.id }) {
                    _uiMessages.add(0, textMessage)
                }
            }
            // If getNewMessages left the list empty, the copy taken just before it is restored in
            // full.
            if (_uiMessages.isEmpty() && messagesBackup.isNotEmpty()) {
                _uiMessages.addAll(messagesBackup)
            }
        }
    }
    fun manualReconnect() {
        viewModelScope.launch {
            // The capture happens before manualReconnect, so any text messages that vanish during
            // the reconnect can be reinserted afterwards.
            val recentTextMessages = _uiMessages.filter {
                it.content is MessageItemState.Content.TextMessageItemState
            }
            webSocketManager.manualReconnect()
            // After a fixed 100 ms wait, missing text messages go back at the top, in the reverse
            // of their captured order. Unlike establishConnection, there is no full-list backup
            // here.
            delay(100)
            recentTextMessages.forEach { textMessage ->
                if (!_uiMessages.any { it.id == textMessage.id }) {
                    _uiMessages.add(0, textMessage)
                }
            }
        }
    }
}
