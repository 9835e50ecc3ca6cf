/*
 * Opens the retry sheet for one upload, passing its id and whether it is a video.
 */
package com.lanlenor.valuetainment.feature.chats.expert

internal class RetryUploadAction(
    private val activity: ExpertChatActivity,
    private val uploadId: Long,
    private val isVideo: Boolean
) : () -> Unit {
    override fun invoke() {
        activity.showRetryUploadSheet(uploadId, isVideo)
    }
}
