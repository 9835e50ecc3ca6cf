/*
 * Callback that asks the chat view model for the subscription expiration date, using the
 * fragment's user type and the circle id.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.CircleChatViewModel
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

internal class SubscriptionExpiryAction(
    private val composeViewModel: CircleChatViewModel,
    private val fragment: CirclesHomeFragment,
    private val circleData: CircleDetailsArgumentsData
) : () -> Unit {
    override fun invoke() {
        // The user type is read when the callback runs, not when it is built.
        composeViewModel.getSubsExpirationDate(fragment.getUserType(), circleData.circleId)
    }
}
