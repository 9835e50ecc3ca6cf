/*
 * Opens the system app-details settings page for this app; the video permission handler uses it as
 * the dialog's settings button action.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class OpenAppSettingsAction(
    private val activity: ExpertChatActivity
) : Function0<Unit> {

    override fun invoke() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package scheme with this app's package name points settings at this app's own page.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }
}
