/*
 * Orbit reducer that replaces only the uploads of a captured Details state.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.base.model.state.MediaUploadItemState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class RefreshLastMessagesReducer(
    private val details: ExpertChatContract.UiState.Details,
    private val uploads: List<MediaUploadItemState>,
) : (
    SimpleContext<ExpertChatContract.UiState>,
) -> ExpertChatContract.UiState {
    /**
     * Ignores the context's current state, so any change made since details was captured is
     * overwritten.
     */
    override fun invoke(
        context: SimpleContext<ExpertChatContract.UiState>,
    ): ExpertChatContract.UiState =
        details.copy(uploads = uploads)
}
