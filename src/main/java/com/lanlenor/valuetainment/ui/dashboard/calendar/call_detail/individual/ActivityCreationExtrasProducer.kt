/*
 * Supplies ViewModel creation extras, preferring the caller-given producer and falling back to the
 * host activity's default extras.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * CreationExtras producer for activity scope sharing.
 */
class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer or a null result both fall through to the activity; requireActivity
        // throws if the fragment is detached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
