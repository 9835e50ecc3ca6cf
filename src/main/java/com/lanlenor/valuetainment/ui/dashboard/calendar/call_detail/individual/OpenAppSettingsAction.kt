/*
 * Opens the system app-details settings screen for this app, where its permissions can be changed
 * by hand.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import android.content.Intent
import android.net.Uri

/**
 * Individual callback for opening app settings.
 */
class OpenAppSettingsAction(
    private val fragment: CallDetailFragment
) : () -> Unit {

    override fun invoke() {
        val settings = Intent()
        settings.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package-scheme URI names this app's package, which the settings action uses to pick
        // which app's screen to show.
        val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
        settings.data = uri
        fragment.startActivity(settings)
    }
}
