/*
 * Shows a bottom sheet for a failed video upload with close, retry and delete actions, where
 * delete asks for confirmation in a separate modal first. A local flag opens the modal, and either
 * modal choice clears the flag and calls dismiss.
 */
package com.lanlenor.valuetainment.feature.circles.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.designsystem.bottomsheet.MinnectBottomSheet
import com.lanlenor.valuetainment.feature.chats.expert.dialog.RetryUploadContent
import com.lanlenor.valuetainment.feature.circles.DeleteAttachmentModal

@Composable
fun CirclesVideoFailedSheet(
    onRetry: () -> Unit = {},
    onDelete: () -> Unit = {},
    dismiss: () -> Unit = {},
) {
    // remember keeps the flag across recompositions, so the modal stays open once requested.
    val isDeleteAttachmentModalVisible: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    MinnectBottomSheet(
        showTopLine = false
    ) {
        RetryUploadContent(
            titlePrefix = "Video",
            closeClick = dismiss,
            retryClick = onRetry,
            deleteClick = {
                isDeleteAttachmentModalVisible.value = true
            }
        )
    }
    if (isDeleteAttachmentModalVisible.value) {
        DeleteAttachmentModal(
            attachmentType = "Video",
            onCancel = {
                isDeleteAttachmentModalVisible.value = false
                dismiss()
            },
            onDelete = {
                isDeleteAttachmentModalVisible.value = false
                onDelete()
                dismiss()
            }
        )
    }
}

@Composable
@Preview
private fun CirclesVideoFailedSheetPreview() {
    // Uses the default no-op callbacks, so the buttons do nothing in the preview.
    CirclesVideoFailedSheet()
}
