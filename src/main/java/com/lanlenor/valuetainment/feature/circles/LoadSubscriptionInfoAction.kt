/*
 * Starts loading a circle's subscription info through the manage-subscriptions view model.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.subscription.manage.CircleManageSubsViewModel
import kotlinx.coroutines.CoroutineScope

internal class LoadSubscriptionInfoAction(
    val manageSubsPageViewModel: CircleManageSubsViewModel,
    val fragment: CirclesHomeFragment,
    val circleData: CircleDetailsArgumentsData
) {
    suspend operator fun CoroutineScope.invoke() {
        // Sends the fragment's current user type together with the circle id from the arguments;
        // invoke returns nothing, so any result has to be read from the view model.
        manageSubsPageViewModel.getSubscriptionInfo(fragment.getUserType(), circleData.circleId)
    }
}
