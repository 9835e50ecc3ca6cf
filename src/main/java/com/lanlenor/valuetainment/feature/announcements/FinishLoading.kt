package com.lanlenor.valuetainment.feature.announcements

// FinishLoading: called when file loading is finished.
class FinishLoading(
    private val fragment: AnnouncementsFragment
) : () -> Unit {

    /**
     * Only forwards to the view model and holds no state itself.
     */
    override fun invoke() {
        fragment.viewModel.finishLoading()
    }
}
