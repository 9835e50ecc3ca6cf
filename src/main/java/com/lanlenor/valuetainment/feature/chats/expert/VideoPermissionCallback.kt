/*
 * Handles the outcome of a video permission request by opening the video picker or a dialog that
 * points to the app settings.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.R

internal class VideoPermissionCallback(
    private val permissionList: List<String>,
    private val activity: ExpertChatActivity
) : (Set<String>, Set<String>, Set<String>) -> Unit {
    override fun invoke(
        granted: Set<String>,
        denied: Set<String>,
        permanentlyDenied: Set<String>
    ) {
        // Only the counts are compared, so every requested permission must be granted; a plain
        // denial and a permanent one both lead to the settings dialog.
        if (granted.size == permissionList.size) {
            activity.chooseVideoLauncher.launch("video/*")
        } else {
            activity.showAlertDialogWithCallback(
                "Need permission granted",
                "Please allow permission in settings.",
                activity.getString(R.string.settings),
                OpenAppSettingsAction(activity),
            )
        }
    }
}
