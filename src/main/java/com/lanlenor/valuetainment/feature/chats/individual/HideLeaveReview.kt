/*
 * Clears the leave-review prompt only while the state is Details; in any other state nothing is
 * reduced.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

suspend fun SimpleSyntax<IndividualChatContract.State, IndividualChatContract.SideEffect>.hideLeaveReview() {
    (state as? IndividualChatContract.State.Details)?.chatEntity?.let { chatEntity ->
        reduce(HideLeaveReviewReducer(chatEntity))
    }
}
