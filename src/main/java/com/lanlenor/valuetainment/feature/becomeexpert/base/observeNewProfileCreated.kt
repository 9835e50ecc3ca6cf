/*
 * Passes each non-null new profile from the view model to NewProfileCreatedCollector, collecting
 * only while the lifecycle is at least STARTED.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.filterNotNull

suspend fun ProfileFormActivity.observeNewProfileCreated() {
    viewModel.newProfileCreated.flowWithLifecycle(lifecycle).filterNotNull()
        .collect(NewProfileCreatedCollector(this))
}
