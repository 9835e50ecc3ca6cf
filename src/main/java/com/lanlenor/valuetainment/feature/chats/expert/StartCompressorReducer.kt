/*
 * Reducer run when video compression begins: it adds a pending video upload for the given URI to
 * the Details upload list and flags video processing.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.net.Uri
import com.lanlenor.valuetainment.base.model.state.MediaUploadItemState
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class StartCompressorReducer(
    private val model: ExpertChatViewModel,
    private val chatDetails: ExpertChatContract.UiState.Details,
    private val uri: Uri
) : (SimpleContext<ExpertChatContract.UiState>) -> ExpertChatContract.UiState {

    override fun invoke(context: SimpleContext<ExpertChatContract.UiState>): ExpertChatContract.UiState {
        // Changes the view model directly, outside the returned state.
        model.showMakePublic = false

        // Copies the list so the captured chatDetails is left unchanged.
        val uploads = chatDetails.uploads.toMutableList()
        val media = MediaUpload(
            0L,
            uri,
            0L,
            false,
            false,
            MediaUpload.MediaType.Video,
            "",
            MediaUpload.ChatUploadData(
                model.chatId,
                chatDetails.chatEntity.individual.firstName,
                false,
                false,
            ),
            null,
        )
        uploads.add(MediaUploadItemState(media, null))

        // Built from the captured chatDetails, not context.state.
        return chatDetails.copy(uploads = uploads, videoProcessing = true)
    }
}
