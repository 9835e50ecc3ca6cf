/*
 * Queues a picked media file as a chat upload through the view model's upload controller. It then
 * clears the one-shot public flag and refreshes the upload list, so the new item appears in the
 * state.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.net.Uri
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>.sendAttachment(
    media: MediaEntity,
    viewModel: ExpertChatViewModel,
    chatId: String,
    followUpDiscount: Boolean
) {
    // Any MIME type not starting with "audio", including a null one, is uploaded as Video.
    val mediaType =
        if (media.mineType?.startsWith("audio") == true) MediaUpload.MediaType.Audio else MediaUpload.MediaType.Video

    // Becomes an empty name when the state is not Details.
    val individual =
        (state as? ExpertChatContract.UiState.Details)?.chatEntity?.individual?.firstName

    viewModel.mediaUploadController.addChatUpload(
        chatId = chatId,
        individualName = individual.orEmpty(),
        fileUri = Uri.fromFile(media.file!!),
        fileSize = media.file!!.length(),
        makePublic = viewModel.isQuestionPublic,
        followUpDiscount = followUpDiscount,
        mediaType = mediaType,
        mimeType = media.mineType ?: ""
    )

    // Reset after queueing, so the public choice applies only to this one upload.
    viewModel.isQuestionPublic = false

    // Called last, so the refreshed list already includes the upload just added.
    viewModel.updateUploadsList()
}
