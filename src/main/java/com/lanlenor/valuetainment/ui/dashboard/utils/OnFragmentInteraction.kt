/*
 * Lets fragments report the current fragment to a host and select a menu position.
 */
package com.lanlenor.valuetainment.ui.dashboard.utils

import androidx.fragment.app.Fragment

interface OnFragmentInteraction {
    fun setCurrentFragment(currentFragment: Fragment)
    fun selectMenuItem(position: Int)
}
