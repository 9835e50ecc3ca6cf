/*
 * Callback that replaces the shared historical pinned messages state with the list the view model
 * delivers after a message is unpinned.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class UnpinnedPinnedMessagesCallback(
    private val allHistoricalPinnedMessagesState: MutableState<List<MessageItemState>>
) : (List<MessageItemState>) -> Unit {
    override fun invoke(messages: List<MessageItemState>) {
        allHistoricalPinnedMessagesState.value = messages
    }
}
