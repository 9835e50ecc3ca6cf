/*
 * Feeds non-null byline validation results to BylineErrorCollector while the activity is at least
 * STARTED; null values leave the views untouched.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.filterNotNull

suspend fun ProfileFormActivity.observeBylineErrors() {
    viewModel.validByLine.flowWithLifecycle(
        lifecycle,
    ).filterNotNull().collect(
        BylineErrorCollector(this),
    )
}
