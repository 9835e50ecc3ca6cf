/*
 * Returns the fragment it was built with, unchanged, each time it is called.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import androidx.fragment.app.Fragment

class HomeExpertOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
