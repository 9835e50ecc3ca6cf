/*
 * Starts video recording through the given launcher after the camera permission check passes on
 * the host activity.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.lanlenor.valuetainment.core.permission.GeneralPermissionRequest

// RecordVideo: invoked to record a new video via camera.
class RecordVideo(
    private val fragment: AnnouncementsFragment,
    private val getFromVideoRecorder: ManagedActivityResultLauncher<Uri, Boolean>
) : () -> Unit {

    override fun invoke() {
        val activity = fragment.requireActivity()
        val permissionRequest = GeneralPermissionRequest(activity)
        if (permissionRequest.checkCameraPermission()) {
            // The recorder is given the fragment's tempUri as input and reports back only a
            // Boolean rather than a uri.
            getFromVideoRecorder.launch(fragment.tempUri)
        }
    }
}
