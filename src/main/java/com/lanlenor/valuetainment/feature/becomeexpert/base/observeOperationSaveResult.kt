/*
 * Passes save results to OperationSaveResultCollector while the lifecycle is at least STARTED,
 * letting null values through.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

suspend fun ProfileFormActivity.observeOperationSaveResult() {
    viewModel.operationSaveResult
        .flowWithLifecycle(lifecycle)
        .collect(OperationSaveResultCollector(this))
}
