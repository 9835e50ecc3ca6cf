/*
 * Each invoke returns the same fragment it was constructed with.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

import androidx.fragment.app.Fragment

private class FragmentOwnerProducer(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
