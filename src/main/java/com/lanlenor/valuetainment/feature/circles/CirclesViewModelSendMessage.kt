/*
 * Builds a text-message action for the current circle, adds an optimistic copy to _uiMessages,
 * then hands the action to webSocketManager. The local copy takes the sender's avatar, name, role
 * flags and colors from the first existing message by the same sender, falling back to empty,
 * "You", false or null.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.mutableStateOf
import com.lanlenor.valuetainment.data.circles.model.CircleMessageTypes
import com.lanlenor.valuetainment.data.circles.model.CircleSendMessage
import com.lanlenor.valuetainment.data.circles.model.WSSendActionEvents
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Extension of CirclesViewModel containing sendMessage logic.
 */

/** Optimistic send + WebSocket dispatch. */
internal fun CirclesViewModel.sendMessage(
    text: String,
    replySenderId: String,
) {
    // An empty replySenderId is sent as a null parentMessageId, while the local state keeps the
    // raw value as replyId.
    val action =
        CircleSendMessage(
            action = WSSendActionEvents.SEND_MESSAGE.value,
            type = CircleMessageTypes.TEXT,
            content = text,
            circleId = circleId,
            parentMessageId = replySenderId.takeIf { it.isNotEmpty() },
        )

    // Local-only id: "pending-" plus the current time in milliseconds.
    val pendingId = "pending-${System.currentTimeMillis()}"
    // Shows month, day and 12-hour time with AM/PM in the device locale.
    val createdAt = SimpleDateFormat("MMM dd, h:mm a", Locale.getDefault()).format(Date())
    // Without a known current user nothing is shown or sent
    val currentUserId = _currentUserId ?: return
    // Offline, the entry is marked pending with no status text; online, it shows "Sending..."
    // instead.
    val isConnected = webSocketManager.isConnected()
    val newState =
        MessageItemState(
            id = pendingId,
            sentDate = createdAt,
            senderId = currentUserId,
            senderAvatarUrl = _uiMessages.firstOrNull { it.senderId == currentUserId }?.senderAvatarUrl ?: "",
            senderName = _uiMessages.firstOrNull { it.senderId == currentUserId }?.senderName ?: "You",
            isAdmin = _uiMessages.firstOrNull { it.senderId == currentUserId }?.isAdmin ?: false,
            isHost = _uiMessages.firstOrNull { it.senderId == currentUserId }?.isHost ?: false,
            isOwner = _uiMessages.firstOrNull { it.senderId == currentUserId }?.isOwner ?: false,
            content =
                MessageItemState.Content.TextMessageItemState(
                    text = text,
                    isEdited = mutableStateOf(false),
                    isEditable = mutableStateOf(true),
                    isPending = mutableStateOf(!isConnected),
                ),
            status = if (!isConnected) null else "Sending...",
            adminColor = _uiMessages.firstOrNull { it.senderId == currentUserId }?.adminColor,
            hostColor = _uiMessages.firstOrNull { it.senderId == currentUserId }?.hostColor,
            ownerColor = _uiMessages.firstOrNull { it.senderId == currentUserId }?.ownerColor,
            replyId = replySenderId,
        )
    // Index 0 puts the new message at the front of the list.
    _uiMessages.add(0, newState)

    // Sent whatever isConnected returned.
    webSocketManager.sendActionMessage(action)
}
