/*
 * Builds the action that opens Google Pay for the view model's current total in US dollars, or
 * shows a long toast when Google Pay is not ready.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import android.widget.Toast
import timber.log.Timber

fun ScheduleCallGooglePayAction(
    activity: ScheduleCallActivity,
): () -> Unit = {
    try {
        if (activity.gPayReady) {
            Timber.d("onActivityResult: gPay is ready to use")
            activity.googlePayLauncher.present(
                currencyCode = "USD",
                amount = activity.viewModel.totalToPay.value,
            )
        } else {
            Toast.makeText(
                activity,
                "Google Pay is not available.",
                Toast.LENGTH_LONG,
            ).show()
        }

        Unit
    } catch (e: Throwable) {
        // Any throwable from presenting or from the toast goes to the activity's failure handler
        // instead of escaping the action.
        activity.googlePayFailed()
    }
}
