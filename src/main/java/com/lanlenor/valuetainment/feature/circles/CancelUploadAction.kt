/*
 * Cancels the upload tied to a message and refreshes the view model's upload list; content without
 * an upload id is left alone and nothing is refreshed.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.uploadId

internal class CancelUploadAction(
    private val message: MessageItemState,
    private val model: CirclesViewModel,
) {
    operator fun invoke() {
        message.content.uploadId?.let {
            model.mediaUploadController.cancelUpload(it)
            model.updateUploadsList()
        }
    }
}
