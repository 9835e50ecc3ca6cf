/*
 * Clears the selected message by setting the shared state to null, with no sheet animation or
 * visibility check.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class ClearSelectedMessageAction(
    private val activeSelectedMessage: MutableState<MessageItemState?>,
) : () -> Unit {
    override fun invoke() {
        activeSelectedMessage.value = null
    }
}
