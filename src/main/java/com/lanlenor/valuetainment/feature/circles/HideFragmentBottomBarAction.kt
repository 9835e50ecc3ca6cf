/*
 * Suspending callback that hides the fragment's bottom app bar when invoked.
 */
package com.lanlenor.valuetainment.feature.circles

internal class HideFragmentBottomBarAction(private val fragment: CirclesHomeFragment) {
    suspend operator fun invoke() {
        fragment.hideBottomAppBar()
    }
}
