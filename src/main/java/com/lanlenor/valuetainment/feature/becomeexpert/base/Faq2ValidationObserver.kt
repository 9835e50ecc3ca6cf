package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle

import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

import kotlinx.coroutines.flow.filterNotNull

/**
 * Observes second FAQ answer empty state via the Activity ViewModel.
 *
 * @param activity Activity host managing lifecycle and UI.
 */
internal class Faq2ValidationObserver(
    private val activity: ProfileFormActivity
) {
    /**
     * Suspends while collecting. Collection pauses below STARTED, and null values never reach the
     * collector.
     */
    suspend fun observe() {
        activity.viewModel.emptyFaq2
            .flowWithLifecycle(activity.lifecycle)
            .filterNotNull()
            .collect(Faq2ValidationCollector(activity))
    }

}
