/*
 * On a menu click, logs the id and makes the first pinned message with that id the active
 * selection.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class PinnedMessageMenuClick(
    private val pinnedMessages: List<MessageItemState>,
    private val activeSelectedMessage: MutableState<MessageItemState>
) : (String) -> Unit {
    override fun invoke(messageId: String) {
        println("User clicked three dots menu for pinned message: $messageId")
        // An unknown id still logs but leaves the selection unchanged.
        pinnedMessages.firstOrNull { it.id == messageId }?.let { message ->
            activeSelectedMessage.value = message
        }
    }
}
