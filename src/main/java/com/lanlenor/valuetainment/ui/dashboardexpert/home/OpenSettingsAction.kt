package com.lanlenor.valuetainment.ui.dashboardexpert.home

internal class OpenSettingsAction(
    private val fragment: HomeExpertFragment
) : () -> Unit {
    /**
     * The activity is read when the action runs, not when it is built.
     */
    override fun invoke() {
        fragment.activity.openSettings()
    }
}
