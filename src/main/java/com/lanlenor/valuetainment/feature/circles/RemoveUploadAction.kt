/*
 * Removes a message's upload from the media upload controller, then refreshes the view model's
 * uploads list.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.uploadId

internal class RemoveUploadAction(
    private val message: MessageItemState,
    private val viewModel: CirclesViewModel,
) {
    fun run() {
        val uploadId = message.content.uploadId
        // A message without an upload id is left alone, and the list is not refreshed.
        if (uploadId != null) {
            viewModel.mediaUploadController.removeUpload(uploadId)
            viewModel.updateUploadsList()
        }
    }
}
