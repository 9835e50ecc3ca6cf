package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast

/**
 * Shows the error message in a toast when any of the circle requests failed.
 **/
internal suspend fun showCirclesHomeErrorToast(
    freePaidError: String?,
    waitListError: String?,
    cancelWaitListError: String?,
    context: Context,
    errorMessage: String,
) {
    // One toast with the shared errorMessage is shown no matter how many errors are set. The error
    // strings themselves are never displayed.
    if (freePaidError != null || waitListError != null || cancelWaitListError != null) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }
}
