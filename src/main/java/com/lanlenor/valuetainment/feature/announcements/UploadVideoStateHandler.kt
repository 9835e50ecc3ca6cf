/*
 * Copies an upload-video message's failure flag and upload id into the two state holders given at
 * construction.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class UploadVideoStateHandler(
    private val showVideUploadFailed: MutableState<Boolean>,
    private val videoUploadId: MutableLongState
) : (MessageItemState) -> Unit {

    override fun invoke(messageItemState: MessageItemState) {
        // The cast requires an upload-video item; any other content type throws
        // ClassCastException.
        val content = messageItemState.content as MessageItemState.Content.UploadVideoItemState
        showVideUploadFailed.value = content.isFailed.value
        videoUploadId.longValue = content.uploadId
    }
}
