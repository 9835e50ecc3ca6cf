/*
 * Unpins a message through the view model, then reloads the full pinned-message history into
 * shared state so the pins list reflects the change.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class UnpinMessageAction(
    private val circlesViewModel: CirclesViewModel,
    private val allHistoricalPinnedMessages: MutableState<List<MessageItemState>>
) : (MessageItemState) -> Unit {
    override fun invoke(unPinMessage: MessageItemState) {
        circlesViewModel.unpinMessageFromUI(unPinMessage)
        // The reload is requested after the unpin call, and the list state changes only when the
        // callback delivers results.
        circlesViewModel.getAllHistoricalPinnedMessages {
            allHistoricalPinnedMessages.value = it
        }
    }
}
