/*
 * Starts the voice recorder only when a microphone permission check on the fragment's activity
 * passes; otherwise it does nothing.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.core.permission.GeneralPermissionRequest

class StartVoiceRecordingIfPermitted(private val fragment: CirclesHomeFragment,
                                     private val circlesViewModel: CirclesViewModel
) : () -> Unit {
    override operator fun invoke() {
        // requireActivity throws if the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        val permissionRequest = GeneralPermissionRequest(activity)
        if (permissionRequest.checkMicrophonePermission()) {
            circlesViewModel.startVoiceRecorder()
        }
    }
}
