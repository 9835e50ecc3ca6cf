package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle

import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

import kotlinx.coroutines.flow.filterNotNull

/**
 * Observes first FAQ answer empty state via the Activity ViewModel.
 *
 * @param activity Activity host managing lifecycle and UI.
 */
internal class Faq1ValidationObserver(
    private val activity: ProfileFormActivity
) {
    /**
     * Suspends while collecting. The flow is collected only while the activity is at least
     * STARTED, and null values are dropped.
     */
    suspend fun observe() {
        activity.viewModel.emptyFaq1
            .flowWithLifecycle(activity.lifecycle)
            .filterNotNull()
            .collect(Faq1ValidationCollector(activity))
    }

}
