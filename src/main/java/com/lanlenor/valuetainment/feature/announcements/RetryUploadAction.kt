/*
 * Retry handler that clears the upload-failed flag first, then calls the upload callback to start
 * the upload again.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableState

class RetryUploadAction(
    private val onUploadVideo: () -> Unit,
    private val showVideUploadFailed: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showVideUploadFailed.value = false
        onUploadVideo.invoke()
    }
}
