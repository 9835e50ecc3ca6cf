/*
 * Handles the dismissal of a pinned message in two steps. The view model first removes the message
 * from the UI, then fetches all historical pinned messages again.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class DismissPinnedMessageHandler(
    private val circlesViewModel: CirclesViewModel,
    private val allHistoricalPinnedMessages: MutableState<List<MessageItemState>>
) : (MessageItemState) -> Unit {
    override fun invoke(dismissedMessage: MessageItemState) {
        circlesViewModel.dismissPinnedMessageFromUI(dismissedMessage)
        // The new PinnedMessagesListener overwrites allHistoricalPinnedMessages with whatever list
        // the view model delivers.
        circlesViewModel.getAllHistoricalPinnedMessages(
            PinnedMessagesListener(allHistoricalPinnedMessages)
        )
    }
}
