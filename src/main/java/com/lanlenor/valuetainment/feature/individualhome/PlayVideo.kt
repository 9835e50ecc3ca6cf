/*
 * Fetches the attachment for a chat answer and sends a side effect that opens the video player on
 * its URL. If the fetch fails, it uses the URL already stored on the Q&A answer instead.
 */
package com.lanlenor.valuetainment.feature.individualhome

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState

suspend fun IndividualHomeViewModel.playVideo(chatId: String, publicQnA: PublicQnAItemState) {
    when (val request =
        chatRepository.individualGetAttachment(chatId, publicQnA.item.answerId)) {
        is OperationResult.Success -> {
            // If the attachment or its URL is null, no player opens, but loading is still cleared.
            request.data?.attachmentDto?.url?.let { originalUrl ->
                _sideEffect.send(
                    IndividualHomeSideEffect.OpenVideoPlayer(
                        originalUrl
                    )
                )
            }
            _loading.value = false
        }

        is OperationResult.Error -> {
            publicQnA.item.answer?.url?.let { originalUrl ->
                _sideEffect.send(
                    IndividualHomeSideEffect.OpenVideoPlayer(
                        originalUrl
                    )
                )
            }
            // Loading is also turned off on the error path, whether or not a fallback URL existed.
            _loading.value = false
        }
    }
}
