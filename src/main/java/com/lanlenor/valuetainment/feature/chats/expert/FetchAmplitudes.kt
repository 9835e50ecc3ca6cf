/*
 * Loads amplitude data for each audio attachment in the current chat details and stores it in the
 * view model's amplitudes map, keyed by message id, one message at a time.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.dto.AttachmentUiType
import com.lanlenor.valuetainment.data.chat.dto.uiType
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.SideEffect
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun ExpertChatViewModel.fetchAmplitudes(
    syntax: SimpleSyntax<UiState, SideEffect>
) {
    // Requires a Details state, because any other state makes this cast throw.
    val state = (syntax.state as UiState.Details)
    state.chatEntity.messages.reversed()
        .forEach { message ->
            message.attachment?.url?.also { url ->
                if (message.attachment?.uiType == AttachmentUiType.AUDIO) {
                    val amplitudes = minnectAmplituda.processAudio(
                        url = url,
                        cacheId = message.id
                    )
                    // Only writes to the shared amplitudes map on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        this@fetchAmplitudes.amplitudes[message.id] = amplitudes
                    }
                }
            }
        }
}
