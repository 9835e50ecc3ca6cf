/*
 * Receives the granted, denied and permanently denied sets from a video permission request, then
 * either launches video recording or shows a dialog whose button opens the app's settings.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.R

internal class VideoPermissionResultHandler(
    private val permissionList: List<String>,
    private val activity: ExpertChatActivity
) : Function3<Set<String>, Set<String>, Set<String>, Unit> {

    override fun invoke(
        permissionsGranted: Set<String>,
        permissionsDenied: Set<String>,
        permissionsDeniedPermanently: Set<String>
    ) {
        // Compares counts only: with two permissions requested and one granted, the dialog is
        // shown.
        if (permissionsGranted.size == permissionList.size) {
            // The launcher is handed the activity's tempUri.
            activity.videoRecordLauncher.launch(activity.tempUri)
        } else {
            // Plain and permanent denials take the same path here.
            activity.showAlertDialogWithCallback(
                "Need permission granted",
                "Please allow permission in settings.",
                activity.getString(R.string.settings),
                OpenAppSettingsAction(activity)
            )
        }
    }
}
