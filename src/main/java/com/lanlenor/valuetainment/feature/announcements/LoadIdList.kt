package com.lanlenor.valuetainment.feature.announcements

// LoadIdList: passes the selected recipient IDs to the view model.
class LoadIdList(
    private val fragment: AnnouncementsFragment
) : (List<String>) -> Unit {

    /**
     * Receives the confirmed recipient IDs and forwards them unchanged.
     */
    override fun invoke(idList: List<String>) {
        fragment.viewModel.getIdList(idList)
    }
}
