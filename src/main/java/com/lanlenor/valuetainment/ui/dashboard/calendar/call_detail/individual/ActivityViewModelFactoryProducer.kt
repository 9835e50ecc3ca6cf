/*
 * Returns the host activity's default ViewModel factory, so view models made through it are built
 * as the activity would build them.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelProvider.Factory producer for activity scope sharing.
 */
class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
