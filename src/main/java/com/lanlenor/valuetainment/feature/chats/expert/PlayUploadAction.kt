package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/** Plays the upload with the given id: videos through a side effect, audio through the local player. */
internal suspend fun SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>.playUploadAction(
    viewModel: ExpertChatViewModel,
    uploadId: Long,
) {
    val details = state as? ExpertChatContract.UiState.Details
    val entry = details?.uploads?.firstOrNull { it.mediaUpload.id == uploadId }
    // No details, an unknown id or any other media type does nothing.
    when (entry?.mediaUpload?.mediaType) {
        MediaUpload.MediaType.Video ->
            postSideEffect(ExpertChatContract.SideEffect.PlayVideoUpload(entry.mediaUpload.fileUri))
        MediaUpload.MediaType.Audio -> {
            // This entry's audio is loaded unless it is already the loaded clip, which is then
            // toggled.
            if (viewModel.recordedLocalAudio != entry.localAudio) {
                viewModel.setLocalRecordedAudio(entry.localAudio)
            }
            viewModel.playPauseRecordedAudio()
        }
        else -> Unit
    }
}
