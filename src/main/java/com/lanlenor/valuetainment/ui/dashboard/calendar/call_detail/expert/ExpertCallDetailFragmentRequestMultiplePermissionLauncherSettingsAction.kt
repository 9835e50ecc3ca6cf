/*
 * Opens the system app-details settings screen for this app, where permissions can be changed by
 * hand. The target is a package URI built from the hosting activity's package name.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class ExpertCallDetailFragmentRequestMultiplePermissionLauncherSettingsAction(private val fragment: ExpertCallDetailFragment) : () -> Unit {
    override fun invoke() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts(
                "package",
                fragment.requireActivity().packageName, null
            )
        }.also { fragment.startActivity(it) }
    }
}
