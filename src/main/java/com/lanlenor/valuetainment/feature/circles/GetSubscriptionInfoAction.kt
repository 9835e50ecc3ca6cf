/*
 * Suspending callback that loads subscription info through the manage-subscriptions view model. It
 * passes the user type, read from the fragment at call time, together with the circle's id.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.subscription.manage.CircleManageSubsViewModel

internal class GetSubscriptionInfoAction(
    private val manageSubsPageViewModel: CircleManageSubsViewModel,
    private val fragment: CirclesHomeFragment,
    private val circleData: CircleDetailsArgumentsData
) {
    suspend operator fun invoke() {
        manageSubsPageViewModel.getSubscriptionInfo(
            fragment.getUserType(),
            circleData.circleId
        )
    }
}
