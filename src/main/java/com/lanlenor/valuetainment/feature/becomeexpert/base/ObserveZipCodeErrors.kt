/*
 * Drives ZipCodeErrorCollector with non-null zip code validation results while the lifecycle is at
 * least STARTED; collect suspends the caller until collection ends, so later statements wait.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.filterNotNull

suspend fun ProfileFormActivity.observeZipCodeErrors() {
    viewModel.validZipCode.flowWithLifecycle(
        lifecycle,
    ).filterNotNull().collect(
        ZipCodeErrorCollector(this@observeZipCodeErrors),
    )
}
