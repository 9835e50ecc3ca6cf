/*
 * Callback that replaces the shared historical pinned messages state with the list the view model
 * delivers after a pinned message is dismissed.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class DismissedPinnedMessagesCallback(
    private val allHistoricalPinnedMessagesState: MutableState<List<MessageItemState>>
) : (List<MessageItemState>) -> Unit {
    override fun invoke(messages: List<MessageItemState>) {
        allHistoricalPinnedMessagesState.value = messages
    }
}
