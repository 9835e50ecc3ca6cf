/*
 * Handler for deleting a failed upload: it hides the failure flag, then passes the upload id to
 * the remove callback, reading the id when invoked so it sees the latest value.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class RemoveUploadVideoAction(
    private val onRemoveUploadVideo: (Long) -> Unit,
    private val showVideUploadFailed: MutableState<Boolean>,
    private val videoUploadId: MutableLongState
) : () -> Unit {

    override fun invoke() {
        showVideUploadFailed.value = false
        onRemoveUploadVideo(videoUploadId.longValue)
    }
}
