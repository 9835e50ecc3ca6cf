/*
 * Camera button handler that checks camera permission through GeneralPermissionRequest with the
 * fragment's activity. Only when that check returns true does it launch the camera launcher to
 * write into tempImg, and otherwise it does nothing here.
 */
package com.lanlenor.valuetainment.feature.circles

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.lanlenor.valuetainment.core.permission.GeneralPermissionRequest

internal class LaunchCameraAction(
    private val fragment: CirclesHomeFragment,
    private val getFromImgCamera: ManagedActivityResultLauncher<Uri, Boolean>,
    private val tempImg: Uri,
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireActivity()
        val generalPermissionRequest = GeneralPermissionRequest(context)
        if (generalPermissionRequest.checkCameraPermission()) {
            getFromImgCamera.launch(tempImg)
        }
    }
}
