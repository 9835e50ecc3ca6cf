/*
 * Holds the pinned-message state of one circle in private MutableStateFlows and changes it from
 * the UI and a background timer. Unpinning and dismissing change local state first. They then send
 * an action over the WebSocket when it is connected, or else call a use case and restore the saved
 * state if it reports an error or throws. A loop every ten seconds finds entries in the expiry map
 * whose time has passed. It hands them to applyExpiredPinChanges on the Main dispatcher.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.data.circles.model.CircleDismissPin
import com.lanlenor.valuetainment.data.circles.model.CircleUnpinMessage
import com.lanlenor.valuetainment.data.circles.model.GroupPowerUsers
import com.lanlenor.valuetainment.data.circles.model.PinDuration
import com.lanlenor.valuetainment.domain.circles.pinning.DismissPinnedMessageUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.UnpinMessageUseCase
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * circleId goes into every outgoing WebSocket action and every use-case call, so one instance
 * serves exactly one circle.
 */
class CirclesViewModel(
    private val unpinMessageUseCase: UnpinMessageUseCase,
    private val dismissPinnedMessageUseCase: DismissPinnedMessageUseCase,
    val webSocketManager: WebSocketManager,
    val circleId: String
) : ViewModel() {

    // Servicios de privilegios (ADMIN/HOST/OWNER)
    var powerUsers: GroupPowerUsers? = null

    private val _toastMessage = MutableStateFlow<String?>(null)
    private val _pinnedMessages = MutableStateFlow<List<MessageItemState>>(emptyList())
    /**
     * _pinnedMessage, _pinDuration and _pinExpiresAt describe the single featured pin and are
     * always cleared or restored as a group.
     */
    private val _pinnedMessage = MutableStateFlow<MessageItemState?>(null)
    private val _pinDuration = MutableStateFlow<PinDuration?>(null)
    private val _pinExpiresAt = MutableStateFlow<Long?>(null)

    private fun unpinMessage(messageId: String) {
        viewModelScope.launch {
            // Block if not authorized (only hosts/admins)
            val isAdmin = powerUsers?.ADMIN?.userId?.contains(getCurrentUserId()) == true
            val isHost = powerUsers?.HOST?.userId?.contains(getCurrentUserId()) == true
            val isOwner = powerUsers?.OWNER?.userId?.contains(getCurrentUserId()) == true
            // A user is allowed only if their id appears in the ADMIN, HOST or OWNER user list.
            // When powerUsers or a role is null, that check counts as false, so a null powerUsers
            // blocks everyone.
            if (!isAdmin && !isHost && !isOwner) {
                _toastMessage.value = "Only hosts and admins can unpin messages"
                return@launch
            }
            // Optimistic UI update for pinned message and list
            val originalPinnedMessage = _pinnedMessage.value
            // These snapshots are taken before the local change so the REST error and exception
            // branches can put the state back.
            val originalPinDuration = _pinDuration.value
            val originalExpiresAt = _pinExpiresAt.value
            val originalPinnedMessages = _pinnedMessages.value
            val originalPinExpiryMap = _pinExpiryMap.value

            // The featured trio is cleared only when it shows this message; a different featured
            // pin is left in place.
            if (_pinnedMessage.value?.id == messageId) {
                _pinnedMessage.value = null
                _pinDuration.value = null
                _pinExpiresAt.value = null
            }
            // If the id is in neither the list nor the map, both keep the same contents but still
            // receive new values.
            _pinnedMessages.value = _pinnedMessages.value.filterNot { it.id == messageId }
            _pinExpiryMap.value = _pinExpiryMap.value.toMutableMap().apply { remove(messageId) }

            // Send unpin via WebSocket if connected
            if (webSocketManager.isConnected()) {
                // On the WebSocket path the coroutine ends here, keeping the local removal and
                // showing no toast.
                webSocketManager.sendActionMessage(
                    CircleUnpinMessage(
                        circleId = circleId,
                        messageId = messageId
                    )
                )
                return@launch
            }

            // REST API fallback
            try {
                // Success needs no work because the state was already changed above.
                when (val unpinResult = unpinMessageUseCase.execute(circleId, messageId)) {
                    is com.lanlenor.valuetainment.base.OperationResult.Success -> {
                        // Success - state already updated optimistically
                    }
                    is com.lanlenor.valuetainment.base.OperationResult.Error -> {
                        _toastMessage.value = "Failed to unpin message: ${unpinResult.message}"
                        // Rollback on error
                        if (originalPinnedMessage?.id == messageId) {
                            _pinnedMessage.value = originalPinnedMessage
                            _pinDuration.value = originalPinDuration
                            _pinExpiresAt.value = originalExpiresAt
                        }
                        // The list and map are restored as whole snapshots, replacing whatever
                        // they hold at this point.
                        _pinnedMessages.value = originalPinnedMessages
                        _pinExpiryMap.value = originalPinExpiryMap
                    }
                }
            } catch (e: Exception) {
                // The exception branch shows the throwable's message, which may be null, and
                // performs the same restore as the Error branch.
                _toastMessage.value = "Failed to unpin message: ${e.message}"
                // Rollback on error
                if (originalPinnedMessage?.id == messageId) {
                    _pinnedMessage.value = originalPinnedMessage
                    _pinDuration.value = originalPinDuration
                    _pinExpiresAt.value = originalExpiresAt
                }
                _pinnedMessages.value = originalPinnedMessages
                _pinExpiryMap.value = originalPinExpiryMap
            }
        }
    }



    /**
     * Unlike unpinMessage, this has no role check and touches only the featured trio, not
     * _pinnedMessages or _pinExpiryMap.
     */
    private fun dismissPinnedMessage(messageId: String) {
        viewModelScope.launch {
            // Optimistic UI - remove locally
            val originalPinnedMessage = _pinnedMessage.value
            val originalPinDuration = _pinDuration.value
            val originalExpiresAt = _pinExpiresAt.value
            if (_pinnedMessage.value?.id == messageId) {
                _pinnedMessage.value = null
                _pinDuration.value = null
                _pinExpiresAt.value = null
            }

            // If connected, send WS action
            if (webSocketManager.isConnected()) {
                webSocketManager.sendActionMessage(
                    CircleDismissPin(
                        circleId = circleId,
                        messageId = messageId
                    )
                )
                return@launch
            }

            // REST API fallback
            try {
                when (val dismissResult = dismissPinnedMessageUseCase.execute(circleId, messageId)) {
                    is com.lanlenor.valuetainment.base.OperationResult.Success -> {
                        // The confirmation toast appears only on REST success; the WebSocket path
                        // shows none.
                        _toastMessage.value = "Pin dismissed"
                    }
                    is com.lanlenor.valuetainment.base.OperationResult.Error -> {
                        _toastMessage.value = "Failed to dismiss pin: ${dismissResult.message}"
                        // Rollback on error
                        if (originalPinnedMessage?.id == messageId) {
                            _pinnedMessage.value = originalPinnedMessage
                            _pinDuration.value = originalPinDuration
                            _pinExpiresAt.value = originalExpiresAt
                        }
                    }
                }
            } catch (e: Exception) {
                _toastMessage.value = "Failed to dismiss pin: ${e.message}"
                // Rollback on error
                if (originalPinnedMessage?.id == messageId) {
                    _pinnedMessage.value = originalPinnedMessage
                    _pinDuration.value = originalPinDuration
                    _pinExpiresAt.value = originalExpiresAt
                }
            }
        }
    }

    /**
     * Starts the load without waiting; callers get no result here and must watch the state flows.
     */
    fun loadAllPinnedMessages(active: Boolean = true) {
        viewModelScope.launch { loadAllPinnedMessagesCoroutine(active) }
    }

    // Track pin expiry by messageId
    private val _pinExpiryMap = MutableStateFlow<Map<String, Long>>(emptyMap())

    /**
     * Periodic pin expiration checker
     * Runs every 10 seconds to detect and remove expired pins
     */
    private fun startPinExpirationChecker() {
        // Runs on Dispatchers.Default and loops until viewModelScope is cancelled, which ends the
        // cancellable delay.
        viewModelScope.launch(Dispatchers.Default) {
            while (true) {
                // The first check happens ten seconds after start, not immediately.
                delay(10_000L) // Check every 10 seconds
                Timber.tag("PinnedMessages").d("Running pin expiration checker...")


                val now = System.currentTimeMillis()
                // Worked example: with map {a=1000, b=5000} and now=3000, a is expired and b is
                // not. That gives expiredIds [a] and updated {b=5000}.
                val updated = _pinExpiryMap.value.toMutableMap()
                val expiredIds = mutableListOf<String>()

                // Identify expired pins (iterate a copy so entries can be removed)
                updated.toMap().forEach { (id, expiryTime) ->
                    if (now >= expiryTime) {
                        Timber.tag("PinnedMessages").d("Pin $id has expired (expiry: $expiryTime, current: $now)")
                        Timber.tag("PinnedMessages").d("Pin $id has expired (expiry: $expiryTime, current: $now)")
                        expiredIds.add(id)
                        updated.remove(id)
                    }
                }

                // Apply changes on Main thread
                if (expiredIds.isNotEmpty()) {
                    // Results are applied on Main only when something expired, and
                    // applyExpiredPinChanges receives both the expired ids and the remaining map.
                    withContext(Dispatchers.Main) {
                        applyExpiredPinChanges(expiredIds, updated)
                    }
                }
            }
        }
    }

    private companion object
}
