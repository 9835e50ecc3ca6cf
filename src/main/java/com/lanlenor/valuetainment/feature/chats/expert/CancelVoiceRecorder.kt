/*
 * Intent step that resets the voice recorder. Only Details state is reduced, so the reducer's cast
 * never sees Loading, which stays unchanged.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.SideEffect
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.UiState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

suspend fun SimpleSyntax<UiState, SideEffect>.cancelVoiceRecorder() {
    when (state) {
        is UiState.Details -> {
            reduce(CancelVoiceRecorderReducer)
        }
        UiState.Loading -> Unit
    }
}
