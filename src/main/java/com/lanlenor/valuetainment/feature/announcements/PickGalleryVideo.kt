/*
 * Opens the gallery picker for videos once the gallery permission check on the host activity
 * passes.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.lanlenor.valuetainment.core.permission.GeneralPermissionRequest

// PickGalleryVideo: invoked when user wants to pick a video from gallery.
class PickGalleryVideo(
    private val fragment: AnnouncementsFragment,
    private val getFromGallery: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {

    override fun invoke() {
        val activity = fragment.requireActivity()
        val permissionRequest = GeneralPermissionRequest(activity)
        if (permissionRequest.checkGalleryPermission()) {
            getFromGallery.launch("video/*")
        }
    }
}
