/*
 * Fills the retry-upload sheet with close, retry and delete handlers that share one failure flag
 * and one upload id. Each handler sets the flag to false, so any choice hides the failure state.
 * Delete also reads the current upload id at click time.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.chats.expert.dialog.RetryUploadContent

class RetryUploadSheetContent(
    private val onUploadVideo: () -> Unit,
    private val onRemoveUploadVideo: (Long) -> Unit,
    private val showVideUploadFailed: MutableState<Boolean>,
    private val videoUploadId: MutableLongState
) {

    @Composable
    fun ColumnScope.Content() {
        // Close is created once, while retry and delete are rebuilt only when their callbacks
        // change; the state holders are captured by reference, so their values are read at click
        // time without rebuilding.
        RetryUploadContent(
            titlePrefix = stringResource(id = R.string.video),
            closeClick = remember { DismissUploadFailedAction(showVideUploadFailed) },
            retryClick = remember(onUploadVideo) {
                RetryUploadAction(
                    onUploadVideo = onUploadVideo,
                    showVideUploadFailed = showVideUploadFailed,
                )
            },
            deleteClick = remember(onRemoveUploadVideo) {
                RemoveUploadVideoAction(
                    onRemoveUploadVideo = onRemoveUploadVideo,
                    showVideUploadFailed = showVideUploadFailed,
                    videoUploadId = videoUploadId
                )
            },
        )
    }
}
