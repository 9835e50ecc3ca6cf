/*
 * Removes a pinned message from the UI through the view model, then asks the view model for all
 * historical pinned messages.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class DismissPinnedMessageAction(
    private val circlesViewModel: CirclesViewModel,
    private val allHistoricalPinnedMessagesState: MutableState<List<MessageItemState>>
) : (MessageItemState) -> Unit {
    override fun invoke(unPinMessage: MessageItemState) {
        circlesViewModel.dismissPinnedMessageFromUI(unPinMessage)
        // The callback writes the list the view model delivers into
        // allHistoricalPinnedMessagesState, so the pins screen shows it.
        circlesViewModel.getAllHistoricalPinnedMessages(
            DismissedPinnedMessagesCallback(allHistoricalPinnedMessagesState)
        )
    }
}
