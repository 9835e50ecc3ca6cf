/*
 * Yields the hosting activity's default ViewModelProvider.Factory, looked up on each invoke rather
 * than at construction.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
