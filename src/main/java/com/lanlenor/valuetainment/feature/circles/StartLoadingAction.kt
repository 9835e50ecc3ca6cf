/*
 * Action that starts the loading state on the fragment's view model.
 */
package com.lanlenor.valuetainment.feature.circles

internal class StartLoadingAction(
    private val fragment: CirclesHomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.startLoading()
    }
}
