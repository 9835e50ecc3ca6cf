/*
 * Keeps the message list for one circle and sends the user's chat actions over a WebSocket, or
 * through use cases when the socket can't be used. Construction starts three coroutines: one
 * collects socket messages, one collects user info, and one is a once-a-minute loop that works out
 * which text messages may still be edited. Editing takes two calls: a message id is selected, then
 * editMessage sends the new text only if the message is no older than 15 minutes. The message
 * list, the selected id and the toast text are state shared by these coroutines and by the public
 * methods, and editMessage clears the selection whenever one was set.
 */
package com.lanlenor.valuetainment.feature.circles

import android.util.Base64
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CircleEditMessage
import com.lanlenor.valuetainment.data.circles.model.CircleMessageReaction
import com.lanlenor.valuetainment.data.circles.model.CirclesReactToMessageRequest
import com.lanlenor.valuetainment.data.circles.model.User
import com.lanlenor.valuetainment.data.circles.model.WSSendActionEvents
import com.lanlenor.valuetainment.domain.circles.CirclesGetUserInfoUseCase
import com.lanlenor.valuetainment.domain.circles.ReactToMessageUseCase
import com.lanlenor.valuetainment.domain.circles.SendMessageDataUseCase
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.SubscriptionState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * Each instance is tied to one circleId, which goes into every edit and reaction it builds.
 */
class CirclesViewModel(
    private val webSocketManager: WebSocketManager,
    private val circleId: String,
    private val circlesGetUserInfoUseCase: CirclesGetUserInfoUseCase,
    private val reactToMessageUseCase: ReactToMessageUseCase,
    private val sendMessageUseCase: SendMessageDataUseCase,
) : ViewModel() {

    private var numberOfMissedMessages = 0

    /**
     * sendMessage re-sorts this list by the sentDate string compared as text, so its order is only
     * as good as that string's lexical order.
     */
    private val _uiMessages: SnapshotStateList<MessageItemState> = mutableStateListOf()

    /**
     * Id of the message being edited, with null meaning no edit is in progress; it is set only
     * after the id is found in _uiMessages.
     */
    private val _selectedMessageId = MutableStateFlow<String?>(null)

    private val _isConnected = MutableStateFlow(false)
    val isConnected: StateFlow<Boolean> = _isConnected

    /**
     * putAll adds or overwrites entries by user key and never removes them, so users that drop out
     * of the source map stay here.
     */
    val userMap: SnapshotStateMap<String, User> = mutableStateMapOf()

    private val _toastMessage = MutableStateFlow<String?>(null)

    private val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Idle)

    init {
        observeWebSocketMessages()
        observeUserUpdates()
        startEditWindowTracker()
    }

    override fun onCleared() {
        super.onCleared()
        _subscriptionState.value = SubscriptionState.Idle
        numberOfMissedMessages = 0
        // viewModelScope is already cancelled by the time onCleared runs, so the disconnect is
        // launched in a separate IO scope.
        CoroutineScope(Dispatchers.IO).launch {
            webSocketManager.disconnect()
            _isConnected.value = false
        }
    }

    private fun observeUserUpdates() {
        viewModelScope.launch {
            circlesGetUserInfoUseCase.userMap.collect { users ->
                userMap.putAll(users)
            }
        }
    }

    private fun observeWebSocketMessages() {
        viewModelScope.launch {
            webSocketManager.messageFlow.collect { message ->
                handleWebSocketMessage(message)
            }
        }
    }

    private fun startEditWindowTracker() {
        viewModelScope.launch {
            while (true) {
                // The first pass runs 60 s after construction, so isEditable can be up to a minute
                // stale: a message sent 14:30 ago stays editable until the tick at 15:30.
                delay(60_000) // Check every minute
                val now = System.currentTimeMillis()

                _uiMessages.forEach { message ->
                    val content = message.content
                    if (content is MessageItemState.Content.TextMessageItemState) {
                        // Text messages stay editable for 15 minutes after sending
                        val isInEditableWindow = now - parseTimestamp(message.sentDate) <= 900_000
                        val isMine = message.senderId == getCurrentUserId()
                        content.isEditable.value = isMine && isInEditableWindow
                    }
                }

                // Check if edit window expired while editing
                if (_selectedMessageId.value != null) {
                    val editingMsg = _uiMessages.find { it.id == _selectedMessageId.value }

                    // Uses a strict > against the same 900_000 ms limit that editMessage checks
                    // with <=, so a message exactly 900_000 ms old still counts as editable in
                    // both places.
                    if (editingMsg != null && now - parseTimestamp(editingMsg.sentDate) > 900_000) {
                        _selectedMessageId.value = null
                        _toastMessage.value = "Edit window expired while editing."
                    }
                }
            }
        }
    }

    // Falls back to the current time when the timestamp can't be parsed
    private fun parseTimestamp(timestamp: String): Long {
        // An unparseable sentDate gives an age of 0, so such a message always looks as if it is
        // inside the 15-minute window.
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.parse(timestamp)?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }

    /**
     * replySenderId is stored as the payload's messageReplyId, and the default empty string means
     * the message is not a reply.
     */
    fun sendMessage(text: String, replySenderId: String = "") {
        viewModelScope.launch {
            val currentTime = System.currentTimeMillis()
            val messageToBeSend = sendMessageUseCase.message()
            // The use-case message object is changed in place before it is sent, so the local item
            // below reads its id and text from that same object.
            sendMessageUseCase.execute(message = messageToBeSend.apply {
                payload = payload.apply {
                    content = content.copy(text = text, label = text)
                    messageReplyId = replySenderId
                }
                metadata = metadata.copy(sent = DateFormatConstants.isoDateFormat.format(Date(currentTime)))
            })
            // This item is built after execute returns and uses the same currentTime as
            // metadata.sent. Sender name and image are empty if the current user is not yet in
            // userMap.
            val newItem = MessageDomainModel(
                id = messageToBeSend.id,
                senderImage = userMap[getCurrentUserId()]?.profilePictureUrl.orEmpty(),
                senderName = userMap[getCurrentUserId()]?.username.orEmpty(),
                messageText = messageToBeSend.payload.content.text,
                content = messageToBeSend.payload.content.text,
                senderId = getCurrentUserId(),
                sentDate = CircleDateMapper.getDateFromEpochMillis(currentTime)
            ).toMessageItemState(isCurrentUser = true).apply {
                replyTo = messageToBeSend.payload.messageReplyId
            }
            _uiMessages.add(
                newItem
            )
            _uiMessages.sortBy { message -> message.sentDate }
        }

    }

    /**
     * Only sends the edit over the socket and leaves _uiMessages unchanged.
     */
    fun editMessage(text: String) {
        viewModelScope.launch {
            val messageId = _selectedMessageId.value
            if (messageId == null) {
                _toastMessage.value = "No message selected for editing."
                return@launch
            }

            val message = _uiMessages.find { it.id == messageId }
            if (message == null) {
                _toastMessage.value = "Message not found"
                _selectedMessageId.value = null
                return@launch
            }

            // Example: sent at 10:00:00.000 UTC and edited at 10:14:59.000 gives 899_000 ms, which
            // is within the limit, so the edit is sent.
            if (System.currentTimeMillis() - parseTimestamp(message.sentDate) <= 900_000) {
                val editMessage = CircleEditMessage(
                    messageId = messageId,
                    text = text,
                    circleId = circleId,
                    replyTo = null
                )
                webSocketManager.sendActionMessage(editMessage)
                _selectedMessageId.value = null
                return@launch
            }

            _toastMessage.value = "Edit window has expired. Messages can only be edited within 15 minutes of sending."
            _selectedMessageId.value = null
        }
    }

    /**
     * The socket is tried first, and only when it is not connected does the reaction go through
     * the use case. Only the API path reports a failure, as a toast.
     */
    fun reactToMessage(messageId: String, emoji: String) {
        viewModelScope.launch {
            val reaction = CircleMessageReaction(
                WSSendActionEvents.REACT_MESSAGE.value,
                circleId,
                messageId,
                emoji
            )
            if (webSocketManager.isConnected()) {
                webSocketManager.sendActionMessage(reaction)
                return@launch
            }

            // Without a socket connection the reaction goes through the API
            val result = reactToMessageUseCase.execute(
                circleId,
                messageId,
                CirclesReactToMessageRequest(emoji)
            )
            if (result is OperationResult.Error) {
                _toastMessage.value = "Failed to react to message: " + result.message
            }
        }
    }

    fun cancelMessageEditing() {
        _selectedMessageId.value = null
    }

    /**
     * Checks only that the id exists, not the edit window; editMessage checks the window again
     * before it sends.
     */
    fun selectedMessageForEditing(messageId: String) {
        val selectedMessage = _uiMessages.find { it.id == messageId }
        if (selectedMessage == null) {
            _toastMessage.value = "Message not found"
            return
        }

        _selectedMessageId.value = messageId
    }

    fun clearToastMessage() {
        _toastMessage.value = null
    }

    /**
     * Expects exactly three dot-separated parts, decodes the middle one as URL-safe Base64 JSON,
     * and returns the claim's string value. optString returns an empty string when the claim is
     * absent, and any decoding error is logged and gives null.
     */
    private fun getClaimsFromJwt(token: String, claim: String): String? {
        return try {
            val parts = token.split(".")
            if (parts.size != 3) {
                return null
            }
            val decoded = Base64.decode(parts[1], Base64.URL_SAFE)
            JSONObject(String(decoded!!, Charsets.UTF_8)).optString(claim)
        } catch (e: Exception) {
            Timber.tag("getClaimsFromJwt").e(e, "Error decoding JWT")
            null
        }
    }

    fun itemRendered(index: Int) {
        // Fires when index is one of the last five positions: with 20 messages, indices 15 to 19
        // call getNextMessages each time they render. With an empty list the bound is -5, so any
        // index fires.
        if (index >= _uiMessages.size - 5) {
            getNextMessages()
        }
    }
}
