/*
 * Callback that ends the fragment's view model loading state when invoked.
 */
package com.lanlenor.valuetainment.feature.announcements

class GetFromVideoRecorderFinishLoading(private val fragment: AnnouncementsFragment): () -> Unit{
    override fun invoke() {
        fragment.viewModel.finishLoading()
    }
}
