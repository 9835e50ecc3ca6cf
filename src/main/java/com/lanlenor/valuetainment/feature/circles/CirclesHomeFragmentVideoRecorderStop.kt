/*
 * Ends the fragment's view model loading state when invoked.
 */
package com.lanlenor.valuetainment.feature.circles

class CirclesHomeFragmentVideoRecorderStop(
    private val fragment: CirclesHomeFragment,
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.stopLoading()
    }
}
