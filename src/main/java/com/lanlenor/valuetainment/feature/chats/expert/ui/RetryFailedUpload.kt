/*
 * Retries the first failed upload in the captured Details state by passing its id to retryUpload.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract

private class RetryFailedUpload(
    private val uiState: ExpertChatContract.UiState,
    private val retryUpload: (Long) -> Unit
) : () -> Unit {
    /**
     * Only one upload is retried per call. With none failed, nothing is sent, and a state that is
     * not Details makes the cast throw.
     */
    override fun invoke() {
        (uiState as ExpertChatContract.UiState.Details)
            .uploads
            .firstOrNull { it.mediaUpload.isFailed }
            ?.mediaUpload
            ?.id
            ?.let { uploadId ->
                retryUpload(uploadId)
            }
    }
}
