/*
 * Callback that starts the fragment's view model loading state when invoked.
 */
package com.lanlenor.valuetainment.feature.announcements

class GetFromVideoRecorderStartLoading(private val fragment: AnnouncementsFragment): () -> Unit{
    override fun invoke() {
        fragment.viewModel.startLoading()
    }
}
