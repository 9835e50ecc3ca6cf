/*
 * Replaces the upload list in the Details state with the given uploads, and leaves every other
 * state unchanged.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.base.model.state.MediaUploadItemState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>.refreshLastMessages(
    uploads: List<MediaUploadItemState>
) {
    // Does nothing while the state is not Details, such as during Loading.
    val details = state as? ExpertChatContract.UiState.Details ?: return
    reduce {
        details.copy(uploads = uploads)
    }
}
