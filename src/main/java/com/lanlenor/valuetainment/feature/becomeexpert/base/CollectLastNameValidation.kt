/*
 * Keeps the last-name field's error styling in step with each non-null validation result,
 * collecting only while the lifecycle is at least started.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.filterNotNull

suspend fun ProfileFormActivity.collectLastNameValidation() =
    viewModel.validLastName
        .flowWithLifecycle(lifecycle)
        .filterNotNull()
        .collect(LastNameErrorCollector(this))
