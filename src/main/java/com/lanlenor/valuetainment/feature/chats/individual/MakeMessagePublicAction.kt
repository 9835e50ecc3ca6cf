/*
 * Reports a view of a message to the view model, but only for messages that are public and sent by
 * an expert.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState

internal class MakeMessagePublicAction(
    private val activity: IndividualChatActivity,
) : (IndividualMessageState) -> Unit {

    override fun invoke(it: IndividualMessageState) {
        // senderType must equal "Expert" exactly; any other message is ignored and no event is
        // sent.
        if (it.message.public && it.message.senderType == "Expert") {
            activity.viewModel.onEventDispatcher(
                IndividualChatContract.Intent.UpdateMessageViewCount(
                    message = it,
                ),
            )
        }
    }
}
