package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * Calls [ExpertChatViewModel.refreshLastMessages] when the completed upload is
 * one of the uploads held by the current details state.
 */
internal suspend fun SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>.refreshIfUploadCompleted(
    viewModel: ExpertChatViewModel,
    completedUpload: MediaUpload,
) {
    // Completed uploads are ignored unless the screen is showing details, since only that state
    // holds uploads.
    val current = state as? ExpertChatContract.UiState.Details ?: return
    val known = current.uploads.firstOrNull { it.mediaUpload.id == completedUpload.id }
    // Uploads with ids this chat does not track never trigger a refresh.
    if (known != null) {
        viewModel.refreshLastMessages()
    }
}
