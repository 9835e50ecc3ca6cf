/*
 * Supplies a shared callback taking a message item and a string, ignoring both.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object MessageAndStringNoOp : (MessageItemState, String) -> Unit {
    override fun invoke(message: MessageItemState, text: String) {}
}
