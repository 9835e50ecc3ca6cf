/*
 * Renders non-null biography validation results through BiographyErrorCollector, collecting only
 * while the activity's lifecycle is at least STARTED; the call suspends while collecting.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.filterNotNull

suspend fun ProfileFormActivity.observeBiographyErrors() {
    viewModel.validBiography.flowWithLifecycle(
        lifecycle,
    ).filterNotNull().collect(
        BiographyErrorCollector(this@observeBiographyErrors),
    )
}
