/*
 * Sends a reaction to the view model, passing the message id and the emoji string as they are
 * given.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class ReactToMessageAction(
    private val circlesViewModel: CirclesViewModel
) : (MessageItemState, String) -> Unit {
    override fun invoke(reactedMessage: MessageItemState, emoji: String) {
        circlesViewModel.reactToMessage(reactedMessage.id, emoji)
    }
}
