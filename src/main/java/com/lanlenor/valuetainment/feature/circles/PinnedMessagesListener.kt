/*
 * Replaces the shared Compose state with each delivered list of pinned messages, so readers of
 * allHistoricalPinnedMessages recompose with the new list.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class PinnedMessagesListener(
    private val allHistoricalPinnedMessages: MutableState<List<MessageItemState>>
) : (List<MessageItemState>) -> Unit {
    override fun invoke(messages: List<MessageItemState>) {
        allHistoricalPinnedMessages.value = messages
    }
}
