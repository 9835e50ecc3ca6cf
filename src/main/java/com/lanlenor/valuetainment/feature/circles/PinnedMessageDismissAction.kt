/*
 * Dismisses a pinned message through the view model, then refreshes the caller-owned list of
 * historical pinned messages.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class PinnedMessageDismissAction(
    private val circlesViewModel: CirclesViewModel,
    private val allHistoricalPinnedMessages: MutableState<List<MessageItemState>>
) : (MessageItemState) -> Unit {
    override fun invoke(message: MessageItemState) {
        circlesViewModel.dismissPinnedMessageFromUI(message)
        // The callback replaces the whole list, so readers of the state see the new contents.
        circlesViewModel.getAllHistoricalPinnedMessages { messages ->
            allHistoricalPinnedMessages.value = messages
        }
    }
}
