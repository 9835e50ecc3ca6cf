/*
 * Supplies a shared callback that ignores a non-null message item argument.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object NonNullMessageItemNoOp : (MessageItemState) -> Unit {
    override fun invoke(it: MessageItemState) {}
}
