/*
 * Passes each non-null video-call validation result to ValidVideoCallCollector, collecting only
 * while the lifecycle is at least STARTED.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.filterNotNull

suspend fun ProfileFormActivity.observeValidVideoCall() {
    viewModel.validVideoCallValue.flowWithLifecycle(lifecycle).filterNotNull()
        .collect(ValidVideoCallCollector(this))
}
