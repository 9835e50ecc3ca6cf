/*
 * Opens the system document picker filtered to images, only when the gallery permission check
 * passes, and hands the result to the supplied launcher.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.lanlenor.valuetainment.core.permission.GeneralPermissionRequest

internal class GalleryPickerAction(
    private val fragment: CirclesHomeFragment,
    private val launcher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        // When the check returns false, this action launches nothing.
        if (GeneralPermissionRequest(fragment.requireActivity())
                .checkGalleryPermission()
        ) {
            val pickPhoto = Intent(Intent.ACTION_OPEN_DOCUMENT)

            pickPhoto.run {
                // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
                addCategory(Intent.CATEGORY_OPENABLE)

                type = "image/*"
            }

            launcher.launch(pickPhoto)
        }
    }
}
