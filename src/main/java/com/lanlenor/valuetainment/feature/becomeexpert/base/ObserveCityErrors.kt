/*
 * Sends non-null city validation results to CityErrorCollector, stopping collection whenever the
 * activity's lifecycle drops below STARTED and restarting it afterwards.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.filterNotNull

suspend fun ProfileFormActivity.observeCityErrors() {
    viewModel.validCity.flowWithLifecycle(
        lifecycle,
    ).filterNotNull().collect(
        CityErrorCollector(this@observeCityErrors),
    )
}
