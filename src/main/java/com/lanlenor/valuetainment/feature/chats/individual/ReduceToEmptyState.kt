package com.lanlenor.valuetainment.feature.chats.individual

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ReduceToEmptyState : (SimpleContext<IndividualChatContract.State>) -> IndividualChatContract.State {

    /**
     * Ignores the current state and always yields an Empty question form with the input focused.
     */
    override fun invoke(context: SimpleContext<IndividualChatContract.State>) =
        IndividualChatContract.State.Empty(
            requestFocus = true,
        )
}
