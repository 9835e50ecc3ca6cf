/*
 * Opens circles through the hosting dashboard activity, and does nothing if there is no activity
 * or it is another type.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity

internal class OpenCirclesAction(
    private val fragment: HomeExpertFragment
) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? ExpertDashboardActivity)?.openCircles()
    }
}
