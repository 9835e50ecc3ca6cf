/*
 * Starts loading the subscription plans for one circle by passing its id from the arguments to the
 * manage-subscriptions view model; invoke itself returns nothing.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.subscription.manage.CircleManageSubsViewModel
import kotlinx.coroutines.CoroutineScope

internal class LoadSubscriptionPlansAction(
    val manageSubsPageViewModel: CircleManageSubsViewModel,
    val circleData: CircleDetailsArgumentsData
) {
    suspend operator fun CoroutineScope.invoke() {
        manageSubsPageViewModel.getSubscriptionPans(circleData.circleId)
    }
}
