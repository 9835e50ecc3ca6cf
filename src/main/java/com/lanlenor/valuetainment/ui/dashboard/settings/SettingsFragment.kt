package com.lanlenor.valuetainment.ui.dashboard.settings

/**
 * File-private, so the same name in SettingsViewModel.kt doesn't clash.
 */
private const val TAG = "SettingsFragment"
