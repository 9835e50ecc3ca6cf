/*
 * Unpins a message in the UI through the view model, then requests all historical pinned messages
 * and writes them into shared state through UnpinnedPinnedMessagesCallback; only the first view
 * model call differs from DismissPinnedMessageAction.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class UnpinAndReloadAction(
    private val circlesViewModel: CirclesViewModel,
    private val allHistoricalPinnedMessagesState: MutableState<List<MessageItemState>>
) : (MessageItemState) -> Unit {
    override fun invoke(message: MessageItemState) {
        circlesViewModel.unpinMessageFromUI(message)
        circlesViewModel.getAllHistoricalPinnedMessages(
            UnpinnedPinnedMessagesCallback(allHistoricalPinnedMessagesState)
        )
    }
}
