package com.lanlenor.valuetainment.feature.announcements

import androidx.navigation.NavHostController

// ClearSuccessAndPop: invoked after success to clear announcement success and pop back.
class ClearSuccessAndPop(
    private val fragment: AnnouncementsFragment,
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        // The success flag is reset before leaving, so it is not still set afterwards.
        fragment.viewModel.clearAnnouncementSuccess()
        navController.popBackStack()
    }
}
