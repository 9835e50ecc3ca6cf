/*
 * Reducer that returns the recorder to READY_TO_RECORD.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.UiState
import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object CancelVoiceRecorderReducer :
    (SimpleContext<UiState>) -> UiState {
    override fun invoke(context: SimpleContext<UiState>): UiState {
        // Throws ClassCastException outside Details, so callers must check the state first.
        val currentState = context.state as UiState.Details
        val chatEntity = currentState.chatEntity

        // A new Details is built instead of copied, so only chatEntity is kept and other fields
        // fall back to their defaults.
        return UiState.Details(
            chatEntity = chatEntity,
            recordingState = RecordingState.READY_TO_RECORD
        )
    }
}
