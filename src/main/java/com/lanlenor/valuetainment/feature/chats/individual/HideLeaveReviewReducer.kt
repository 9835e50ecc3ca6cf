/*
 * Reducer that rebuilds the Details state from a captured chat entity, with askForFeedback set to
 * false.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class HideLeaveReviewReducer(
    private val chatEntity: ChatEntity,
) : (SimpleContext<IndividualChatContract.State>) -> IndividualChatContract.State {
    /**
     * Ignores the incoming state, so any newer entity present at reduce time is replaced by the
     * one captured at construction.
     */
    override fun invoke(
        state: SimpleContext<IndividualChatContract.State>,
    ): IndividualChatContract.State = IndividualChatContract.State.Details(
        chatEntity.copy(askForFeedback = false)
    )
}
