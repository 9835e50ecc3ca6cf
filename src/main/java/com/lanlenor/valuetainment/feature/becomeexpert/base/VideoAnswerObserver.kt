package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle

import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

import kotlinx.coroutines.flow.filterNotNull

/**
 * Observes validation results for the video answer field via the Activity's ViewModel.
 *
 * @param activity Activity host that manages lifecycle and view binding.
 */
internal class VideoAnswerObserver(
    private val activity: ProfileFormActivity
) {

    /**
     * Drops null results and collects only while the activity is at least STARTED. Suspends for as
     * long as the collection runs.
     */
    suspend fun observe() {
        activity.viewModel.validVideoAnswerValue
            .flowWithLifecycle(activity.lifecycle)
            .filterNotNull()
            .collect(VideoAnswerCollector(activity))
    }

}
