/*
 * Yields the hosting activity's ViewModelStore, so view models kept in it are shared with the
 * activity rather than scoped to the fragment.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer : Function0<ViewModelStore> {
    private val fragment: Fragment

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun invoke() = fragment.requireActivity().viewModelStore
}
