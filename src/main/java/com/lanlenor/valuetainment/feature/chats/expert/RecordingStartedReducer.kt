/*
 * Reducer that moves a Details state to RECORDING_STARTED.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object RecordingStartedReducer : (SimpleContext<ExpertChatContract.UiState>) -> ExpertChatContract.UiState {

    override fun invoke(context: SimpleContext<ExpertChatContract.UiState>): ExpertChatContract.UiState {
        // Throws unless the state is Details; startRecording checks that first.
        val state = context.state as ExpertChatContract.UiState.Details

        // Built fresh rather than copied, so only chatEntity carries over.
        return ExpertChatContract.UiState.Details(chatEntity = state.chatEntity, recordingState = RecordingState.RECORDING_STARTED)
    }
}
