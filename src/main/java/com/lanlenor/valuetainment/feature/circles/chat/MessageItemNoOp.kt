/*
 * Supplies a shared callback that ignores any message item, including null.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object MessageItemNoOp : (MessageItemState?) -> Unit {
    override fun invoke(message: MessageItemState?) {}
}
