package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system app-details screen for this app, so the user can change its settings there.
 */
class OpenAppSettingsAction(val fragment: CalendarListFragment) : () -> Unit {

    override operator fun invoke() {
        val i = Intent()
        i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" scheme with this app's own package name selects its details page.
        i.data = Uri.fromParts("package", fragment.requireActivity().getPackageName(), null)
        fragment.startActivity(i)
    }
}
