package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.lifecycle.flowWithLifecycle

import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

/**
 * Observes top category validation state.
 *
 * @param activity Activity host managing lifecycle and UI.
 */
internal class CategoryErrorObserver(
    private val activity: ProfileFormActivity
) {
    /**
     * No null filter, since the collector takes plain Booleans. Collection pauses below STARTED.
     */
    suspend fun observe() {
        activity.viewModel.topCategoriesEmpty
            .flowWithLifecycle(activity.lifecycle)
            .collect(CategoryErrorCollector(activity))
    }
}
