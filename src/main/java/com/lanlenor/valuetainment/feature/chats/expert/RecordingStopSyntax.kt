/*
 * Orbit intent step that marks recording as successful, but only while the screen is in the
 * Details state.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>.stopRecording() {
    if (state is ExpertChatContract.UiState.Details) {
        reduce(RecordingSuccessReducer)
    }
}
