/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive the fragment and
 * are shared with anything using that store.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStore producer for activity scope sharing.
 */
class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
