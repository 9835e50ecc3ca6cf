/*
 * Supplies CreationExtras for a view model: the given producer's extras if one exists, otherwise
 * the hosting activity's defaults.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    /**
     * requireActivity throws when the fragment is not attached.
     */
    override fun invoke() = this.extrasProducer?.invoke()
        ?: this.fragment.requireActivity().defaultViewModelCreationExtras
}
