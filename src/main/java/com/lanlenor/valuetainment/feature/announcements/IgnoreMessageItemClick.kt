/*
 * Message-item click handler that does nothing, for callers that need a callback.
 */
package com.lanlenor.valuetainment.feature.announcements

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

object IgnoreMessageItemClick : (MessageItemState) -> Unit {

    override fun invoke(it: MessageItemState) { }
}
