/*
 * Passes each non-null picked picture Uri to ProfilePictureUriCollector, collecting only while the
 * lifecycle is at least STARTED.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.filterNotNull

suspend fun ProfileFormActivity.observeProfilePictureUri() {
    viewModel.profilePictureUri.flowWithLifecycle(lifecycle).filterNotNull()
        .collect(ProfilePictureUriCollector(this))
}
