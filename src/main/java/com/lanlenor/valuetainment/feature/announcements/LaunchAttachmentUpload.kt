package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// LaunchAttachmentUpload: launches a coroutine in the fragment's lifecycle scope for uploading an attachment.
class LaunchAttachmentUpload(
    private val fragment: AnnouncementsFragment,
    private val view: ComposeView
) : () -> Unit {

    override fun invoke() {
        // The coroutine is bound to the fragment's lifecycle, so destroying the fragment cancels
        // the upload.
        fragment.lifecycleScope.launch(
            block = AttachmentUploadCoroutine(fragment, view)
        )
    }
}
