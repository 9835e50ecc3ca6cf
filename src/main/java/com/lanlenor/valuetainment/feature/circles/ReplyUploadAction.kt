/*
 * Uploads a pending reply attachment only when confirmation is set, and clears the reply state on
 * every call.
 */
package com.lanlenor.valuetainment.feature.circles

import android.net.Uri

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class ReplyUploadAction(
    private val onConfirmAndSend: MutableState<Boolean>,
    private val circlesViewModel: CirclesViewModel,
    private val fragment: CirclesHomeFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (onConfirmAndSend.value) {
            // Prefers the video URI when it is non-empty, else the image URI, and an empty format
            // falls back to video/mp4.
            circlesViewModel.uploadAttachment(
                fragment.viewModel.mReplyId,
                fragment.videoImageStringUri.takeIf { it.isNotEmpty() }
                    ?.let { Uri.parse(it) }
                    ?: Uri.parse(fragment.imageStringUri),
                fragment.imgFormat.takeIf { it.isNotEmpty() } ?: "video/mp4"
            )
            // Reset so a second call skips the upload.
            onConfirmAndSend.value = false
        }
        fragment.viewModel.resetReplyMessage()
    }
}
