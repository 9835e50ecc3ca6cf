/*
 * Supplies a message's id as its key, ignoring the index it is called with.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private object MessageIdSelector : Function2<Int, MessageItemState, Any?> {
    override fun invoke(index: Int, message: MessageItemState) = message.id
}
