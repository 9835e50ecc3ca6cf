/*
 * Reducer that clears the videoProcessing flag on the Details state.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.UiState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object CheckAttachmentDiscountReducer : (SimpleContext<UiState>) -> UiState {
    override fun invoke(context: SimpleContext<UiState>): UiState {
        // The cast throws on Loading, so this may only run while the state is Details.
        val currentState = context.state as UiState.Details

        // Compression is over; copy keeps every other field.
        return currentState.copy(videoProcessing = false)
    }
}
