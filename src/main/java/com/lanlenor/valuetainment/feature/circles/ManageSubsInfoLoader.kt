/*
 * Fetches subscription info for one circle by passing the fragment's user type and the circle's id
 * to the manage-subscriptions view model. Load suspends until that call returns.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.subscription.manage.CircleManageSubsViewModel

private class ManageSubsInfoLoader(
    private val manageSubsPageViewModel: CircleManageSubsViewModel,
    private val fragment: CirclesHomeFragment,
    private val circleData: CircleDetailsArgumentsData,
) {
    suspend fun load() {
        manageSubsPageViewModel.getSubscriptionInfo(
            userType = fragment.getUserType(),
            circleId = circleData.circleId,
        )
    }
}
