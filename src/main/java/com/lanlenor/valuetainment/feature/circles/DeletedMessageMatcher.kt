/*
 * Predicate matching a message item whose id equals the message id carried by a deleted-message
 * socket event.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.data.circles.model.WebSocketMessage
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class DeletedMessageMatcher(private val message: WebSocketMessage) :
    Function1<MessageItemState, Boolean> {
    override fun invoke(it: MessageItemState): Boolean {
        // Throws ClassCastException unless message is a DeletedMessageReceived.
        return it.id == (message as WebSocketMessage.DeletedMessageReceived).messageId
    }
}
