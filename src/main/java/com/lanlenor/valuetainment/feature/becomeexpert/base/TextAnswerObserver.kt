package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle

import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

import kotlinx.coroutines.flow.filterNotNull

/**
 * Observes validity of the text answer field via the Activity's ViewModel.
 *
 * @param activity Activity host that manages lifecycle and UI.
 * @param observer Setup observer passed on to the collector.
 */
internal class TextAnswerObserver(
    private val activity: ProfileFormActivity,
    private val observer: ProfileFormActivitySetupObserver
) {
    /**
     * Null results are dropped, so the field keeps its current look until validation first
     * reports. Collection runs only while the activity is at least STARTED.
     */
    suspend fun observe() {
        activity.viewModel.validTextAnswerValue
            .flowWithLifecycle(activity.lifecycle)
            .filterNotNull()
            .collect(TextAnswerCollector(activity, observer))
    }

}
