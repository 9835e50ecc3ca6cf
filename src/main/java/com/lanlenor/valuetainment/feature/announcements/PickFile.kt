/*
 * Opens the system file picker through the given launcher, but only once the gallery permission
 * check passes.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.lanlenor.valuetainment.core.permission.GeneralPermissionRequest

// PickFile: invoked when user wants to pick a file to share.
class PickFile(
    private val fragment: AnnouncementsFragment,
    private val getFromFilePicker: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {

    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while it is.
        val activity = fragment.requireActivity()
        val permissionRequest = GeneralPermissionRequest(activity)
        if (permissionRequest.checkGalleryPermission()) {
            getFromFilePicker.launch(fragment.openFilePicker())
        }
    }
}
