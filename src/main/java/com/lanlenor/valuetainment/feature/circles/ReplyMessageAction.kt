/*
 * Callback that forwards a chosen reply target and its id to the fragment's view model.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class ReplyMessageAction(private val fragment: CirclesHomeFragment) :
    (MessageItemState, String) -> Unit {
    override fun invoke(replyMessage: MessageItemState, replyId: String) {
        fragment.viewModel.getReplyMessage(replyMessage, replyId)
    }
}
