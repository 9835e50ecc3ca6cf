/*
 * Holds the chat screen state for one circle (messages, connection flag, toast text and pin state)
 * as Compose state lists and StateFlows for the UI to observe. onScreenResume decides whether to
 * call establishConnection, based on the JWT exp claim, socket liveness and time idle; otherwise
 * it re-adds text messages that vanished from the list. readMessages runs an endless loop sending
 * read receipts. pinMessage checks the user's role, updates pin state before any network call,
 * then pins over the socket or falls back to REST, undoing local pin state when REST fails.
 * webSocketManager and circleId must be assigned before any of these methods run.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.circles.model.CirclePinMessage
import com.lanlenor.valuetainment.data.circles.model.CircleReadMessage
import com.lanlenor.valuetainment.data.circles.model.GroupPowerUsers
import com.lanlenor.valuetainment.data.circles.model.PinDuration
import com.lanlenor.valuetainment.data.circles.model.pinning.PinMessageRequest
import com.lanlenor.valuetainment.domain.circles.pinning.PinMessageUseCase
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CirclesViewModel @Inject constructor(
    private val minnectPreferences: MinnectPreferences,
    private val pinMessageUseCase: PinMessageUseCase
) : ViewModel() {

    /**
     * Lateinit: onScreenResume, readMessages and pinMessage all dereference it, so calling them
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var webSocketManager: WebSocketManager

    /**
     * While null, each role check in pinMessage is false, so every pin attempt is refused with a
     * toast.
     */
    var powerUsers: GroupPowerUsers? = null

    /**
     * Lateinit like webSocketManager; read receipts and pin requests are built with it.
     */
    lateinit var circleId: String

    /**
     * The list of messages to display in the UI
     */
    internal val _uiMessages = mutableStateListOf<MessageItemState>()

    /**
     * Whether the socket connection is up
     */
    internal val _isConnected = MutableStateFlow(false)

    /**
     * Error message for toast
     */
    internal val _toastMessage = MutableStateFlow<String?>(null)

    /**
     * Tracks last active timestamp, used to reconnect after long inactivity
     */
    private var lastActiveTimestamp = System.currentTimeMillis()

    /**
     * Pinned message state
     */
    internal val _pinnedMessages = MutableStateFlow<List<MessageItemState>>(emptyList())

    /**
     * The single current pin; unlike _pinnedMessages, it holds one message and is set to null on a
     * failed REST pin.
     */
    internal val _pinnedMessage = MutableStateFlow<MessageItemState?>(null)
    /**
     * Pin expiry state: map of messageId to expiry timestamp (epoch millis)
     */
    internal val _pinExpiryMap = MutableStateFlow<Map<String, Long>>(emptyMap())
    /**
     * Pin duration state for the currently pinned message
     */
    internal val _pinDuration = MutableStateFlow<PinDuration?>(null)
    /**
     * Pin expiry timestamp for the currently pinned message
     */
    internal val _pinExpiresAt = MutableStateFlow<Long?>(null)

    // Time of the last handled resume, used to debounce repeated resumes
    private var lastResumeTime = 0L

    /**
     * Called when the screen is resumed
     */
    fun onScreenResume() {
        // Starting at 0L means the first resume always passes; one within 1000 ms of the last
        // handled resume returns early and leaves lastActiveTimestamp unchanged.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastResumeTime < 1000) {
            Timber.tag("WebSocket").d("Skipping resume due to debounce")
            return
        }
        lastResumeTime = currentTime

        viewModelScope.launch {
            Timber.tag("PinnedMessages").d("Reloading active pinned messages on screen resume")
            loadAllPinnedMessages(active = true)

            // Snapshot of every text message now in the list, taken before any reconnect so they
            // can be restored if they vanish.
            val pendingMessages = _uiMessages.filter { message ->
                message.content is MessageItemState.Content.TextMessageItemState
            }

            // Shadows the outer currentTime, so idle time is measured from the last handled resume
            // (or construction), after the pinned reload has finished.
            val currentTime = System.currentTimeMillis()
            val timeSinceLastActive = currentTime - lastActiveTimestamp
            lastActiveTimestamp = currentTime
            val token = minnectPreferences.accessToken
            // An empty token, a missing exp claim or a non-numeric one all count as invalid, which
            // forces a reconnect.
            val isTokenValid = if (token.isNotEmpty()) {
                val expClaim = getClaimsFromJwt(token, "exp")
                if (expClaim != null && expClaim.isNotEmpty()) {
                    try {
                        // exp is in seconds, so exp=1700000000 becomes 1700000000000 ms before
                        // comparing with currentTimeMillis.
                        val expMillis = expClaim.toLong() * 1000
                        val expired = currentTime >= expMillis
                        if (expired) {
                            Timber.tag("WebSocket").d("Token expired: exp=$expMillis, current=$currentTime")
                        }
                        !expired
                    } catch (e: NumberFormatException) {
                        Timber.tag("WebSocket").e("Failed to parse token expiration time: $expClaim")
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }

            val isTokenExpired = !isTokenValid
            // Both the flow flag and the manager's own session check must agree; either being
            // false triggers a reconnect.
            val isSessionActive = _isConnected.value && webSocketManager.isSessionActive()
            // 5 * 60 * 1000 is 300000 ms; any one of the three conditions is enough.
            val shouldReconnect =
                timeSinceLastActive > 5 * 60 * 1000 || isTokenExpired || !isSessionActive

            if (shouldReconnect) {
                Timber.tag("WebSocket").d(
                    "%snull",
                    "Reconnecting on resume: timeSinceLastActive=$timeSinceLastActive, " +
                            "isTokenValid=$isTokenValid, isTokenExpired=$isTokenExpired, "
                )
                establishConnection()
                // After a reconnect the pending-message restore below is skipped.
                return@launch
            }

            if (pendingMessages.isNotEmpty()) {
                // Short wait before comparing the snapshot with the live list.
                delay(100)

                // Each missing message is inserted at index 0, so several restored ones end up in
                // reverse order of the snapshot.
                pendingMessages.forEach { pendingMessage ->
                    if (!_uiMessages.any { it.id == pendingMessage.id }) {
                        _uiMessages.add(0, pendingMessage)
                    }
                }
            }
        }
    }

    /**
     * Handles reading messages when user is in the chat screen
     * Sends a read receipt through the webSocketManager every 5 seconds when the read message changed
     */
    internal fun readMessages() {
        // Track the last read message to avoid sending too many read receipts
        var lastReadMessageId = ""
        // The loop only ends when viewModelScope is cancelled; each call starts another loop with
        // its own lastReadMessageId.
        viewModelScope.launch(Dispatchers.Main) {
            delay(5000)
            while (true) {
                if (_uiMessages.isNotEmpty()) {
                    // Index 0 is treated as the newest message, matching the add(0, …) inserts
                    // elsewhere.
                    val mostRecentMessage = _uiMessages.firstOrNull()
                    val id = mostRecentMessage?.id
                    if (id != null && id != lastReadMessageId) {
                        val latestMessage = _uiMessages.find { it.id == id }
                        // Own messages need no receipt; prefer the newest message from someone else
                        val messageToRead = if (latestMessage?.senderId == getCurrentUserId()) {
                            // If no message from anyone else exists, it falls back to the user's
                            // own newest message.
                            _uiMessages.firstOrNull { it.senderId != getCurrentUserId() } ?: latestMessage
                        } else {
                            latestMessage
                        }
                        // Repeated because the chosen message can differ from the newest: if the
                        // newest is the user's own and the newest foreign message was already
                        // sent, nothing is resent.
                        if (messageToRead != null && messageToRead.id != lastReadMessageId) {
                            val readMessage = CircleReadMessage(
                                messageId = messageToRead.id,
                                circleId = circleId
                            )
                            webSocketManager.sendActionMessage(readMessage)
                            lastReadMessageId = messageToRead.id
                            Timber.tag("CirclesVM").d("Marked message as read: ${messageToRead.id}")
                        }
                    }
                }

                delay(5000)
            }
        }
    }

    /**
     * Pin a message in the circle (hosts, admins and owners only)
     */
    fun pinMessage(messageId: String, duration: PinDuration) {
        // Runs in viewModelScope, so results reach the UI only through the StateFlows and
        // _toastMessage.
        viewModelScope.launch {
            // Permission check
            val isAdmin = powerUsers?.ADMIN?.userId?.contains(getCurrentUserId()) == true
            val isHost = powerUsers?.HOST?.userId?.contains(getCurrentUserId()) == true
            val isOwner = powerUsers?.OWNER?.userId?.contains(getCurrentUserId()) == true
            
            if (!isAdmin && !isHost && !isOwner) {
                _toastMessage.value = "Only hosts and admins can pin messages"
                return@launch
            }
            
            val msg = _uiMessages.firstOrNull { it.id == messageId }
            if (msg == null) {
                _toastMessage.value = "Message not found"
                return@launch
            }
            
            // Calculate expiration time based on duration
            val expiresAt = when (duration) {
                // Expiry is absolute epoch millis, e.g. FOUR_HOURS adds 4 * 60 * 60 * 1000 =
                // 14400000 ms to now.
                PinDuration.THIRTY_MINUTES -> System.currentTimeMillis() + 30 * 60 * 1000L
                PinDuration.ONE_HOUR -> System.currentTimeMillis() + 60 * 60 * 1000L
                PinDuration.FOUR_HOURS -> System.currentTimeMillis() + 4 * 60 * 60 * 1000L
                PinDuration.ONE_DAY -> System.currentTimeMillis() + 24 * 60 * 60 * 1000L
                PinDuration.ONE_WEEK -> System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000L
                // A permanent pin has no expiry, so it is later removed from the expiry map
                // instead of stored.
                PinDuration.PERMANENT -> null
            }
            
            // State is updated before the network call, so the UI shows the pin at once.
            _pinnedMessage.value = msg
            _pinDuration.value = duration
            _pinExpiresAt.value = expiresAt
            
            val updated = _pinnedMessages.value.toMutableList()
            // Prepends only if not already pinned, keeping ids unique and the newest pin first.
            if (!updated.any { it.id == msg.id }) {
                updated.add(0, msg)
                _pinnedMessages.value = updated
            }
            
            // The map is copied and reassigned so the StateFlow emits a new instance.
            val expiryMap = _pinExpiryMap.value.toMutableMap()
            if (expiresAt != null) {
                expiryMap[messageId] = expiresAt
            } else {
                expiryMap.remove(messageId)
            }
            _pinExpiryMap.value = expiryMap
            
            // If connected, send via WebSocket
            if (webSocketManager.isConnected()) {
                val pinMessage = CirclePinMessage(
                    circleId = circleId,
                    messageId = messageId,
                    duration = duration.value
                )
                webSocketManager.sendActionMessage(pinMessage)
            } else {
                // Fallback to REST API
                try {
                    val pinRequest = PinMessageRequest(duration = duration.value)
                    val result = pinMessageUseCase.execute(circleId, messageId, pinRequest)
                    // On error every single-pin field is cleared outright, not restored to a
                    // previously pinned message, and the id is removed from the list and map.
                    if (result is com.lanlenor.valuetainment.base.OperationResult.Error) {
                        _toastMessage.value = "Failed to pin message: ${result.message}"
                        // Remove from pinned state
                        _pinnedMessage.value = null
                        _pinDuration.value = null
                        _pinExpiresAt.value = null
                        _pinnedMessages.value = _pinnedMessages.value.filter { it.id != messageId }
                        val expiryMap = _pinExpiryMap.value.toMutableMap()
                        expiryMap.remove(messageId)
                        _pinExpiryMap.value = expiryMap
                    } else if (result is OperationResult.Success) {
                        Timber.tag("PinnedMessages").d("Successfully pinned message via REST API: $messageId")
                        // Re-checks the live list and adds the message back to the pin state only
                        // if it is missing.
                        val foundMessage = _uiMessages.find { it.id == messageId }
                        if (foundMessage != null) {
                            if (_pinnedMessage.value?.id != messageId) {
                                _pinnedMessage.value = foundMessage
                            }
                            val currentPinnedMessages = _pinnedMessages.value.toMutableList()
                            if (!currentPinnedMessages.any { it.id == messageId }) {
                                currentPinnedMessages.add(0, foundMessage)
                                _pinnedMessages.value = currentPinnedMessages
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A thrown exception undoes the same state as an Error result.
                    _toastMessage.value = "Failed to pin message: ${e.message}"
                    // Remove from pinned state
                    _pinnedMessage.value = null
                    _pinDuration.value = null
                    _pinExpiresAt.value = null
                    _pinnedMessages.value = _pinnedMessages.value.filter { it.id != messageId }
                    val expiryMap = _pinExpiryMap.value.toMutableMap()
                    expiryMap.remove(messageId)
                    _pinExpiryMap.value = expiryMap
                }
            }
        }
    }

}
