/*
 * Puts the fragment's view model into its loading state when invoked.
 */
package com.lanlenor.valuetainment.feature.circles

class CirclesHomeFragmentVideoRecorderStart(
    private val fragment: CirclesHomeFragment,
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.startLoading()
    }
}
