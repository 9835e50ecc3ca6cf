/*
 * Collects gender validation results while the activity is at least started, skips nulls, and
 * passes each one to GenderErrorCollector to style the field.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.filterNotNull

suspend fun ProfileFormActivity.collectGenderValidation() =
    viewModel.validGender
        .flowWithLifecycle(lifecycle)
        .filterNotNull()
        .collect(GenderErrorCollector(this))
