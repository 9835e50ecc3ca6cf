/*
 * Supplies a fragment's host activity on demand, each call running requireActivity, which throws
 * once the fragment is not attached.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
