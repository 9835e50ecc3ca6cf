/*
 * Returns the fragment it was constructed with each time it is invoked.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import androidx.fragment.app.Fragment

class SelfFragmentProducer(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke() = this.fragment
}
