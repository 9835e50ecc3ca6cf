/*
 * Asks the media upload controller to retry a message's upload, then refreshes the view model's
 * uploads list.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.uploadId

internal class RetryUploadAction(
    private val message: MessageItemState,
    private val viewModel: CirclesViewModel,
) {
    fun run() {
        val uploadId = message.content.uploadId
        // A null upload id makes this a no-op, and the list refresh is skipped too.
        if (uploadId != null) {
            viewModel.mediaUploadController.retryUpload(uploadId)
            viewModel.updateUploadsList()
        }
    }
}
