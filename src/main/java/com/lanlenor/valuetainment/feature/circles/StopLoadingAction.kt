/*
 * Calls stopLoading on the fragment's view model, which is read each time this runs.
 */
package com.lanlenor.valuetainment.feature.circles

internal class StopLoadingAction(
    private val fragment: CirclesHomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.stopLoading()
    }
}
