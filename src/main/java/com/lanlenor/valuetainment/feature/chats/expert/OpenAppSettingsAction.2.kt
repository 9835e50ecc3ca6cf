/*
 * Opens the system's app-details settings screen for this app, using a package URI built from the
 * activity's package name.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class OpenAppSettingsAction(
    private val activity: ExpertChatActivity
) : () -> Unit {
    override fun invoke() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(this)
        }
    }
}
