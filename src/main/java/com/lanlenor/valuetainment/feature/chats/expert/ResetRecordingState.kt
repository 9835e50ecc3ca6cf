package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

// Rebuilds the details state from the chat only, so every other field falls back to its default
internal suspend fun SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>.resetRecordingState() {
    // Other states are left as they are, because only Details carries a recording state.
    if (state is ExpertChatContract.UiState.Details) {
        reduce {
            ExpertChatContract.UiState.Details(
                (state as ExpertChatContract.UiState.Details).chatEntity,
                recordingState = RecordingState.READY_TO_RECORD
            )
        }
    }
}
