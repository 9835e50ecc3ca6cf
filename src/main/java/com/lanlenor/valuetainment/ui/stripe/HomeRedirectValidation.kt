package com.lanlenor.valuetainment.ui.stripe

import android.content.Intent
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity

/**
 * Leaves the Stripe screen for the home screen. With [isGoStripeValidation] Stripe has confirmed
 * the expert's payout account, so the expert dashboard opens; otherwise (an individual done with
 * or skipping the payment method) the individual dashboard opens. With [isForcedLogOut] this
 * screen's task is cleared and the screen closed, so back cannot return to it.
 */
internal fun LinkStripeAccountActivity.homeRedirectValidation(
    isForcedLogOut: Boolean,
    isGoStripeValidation: Boolean = false,
) {
    val intent = if (isGoStripeValidation) {
        Intent(this, ExpertDashboardActivity::class.java)
    } else {
        Intent(this, DashboardActivity::class.java)
    }
    if (isForcedLogOut) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    startActivity(intent)
    if (isForcedLogOut) finish()
}
