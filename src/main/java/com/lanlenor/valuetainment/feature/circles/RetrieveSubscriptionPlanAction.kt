package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.create_your_own_circle.CreateYourOwnCircleViewModel

internal class RetrieveSubscriptionPlanAction(
    private val model: CreateYourOwnCircleViewModel
) : () -> Unit {
    override fun invoke() {
        // The plans request takes no circle id (GET /api/v1/subscription_plans/), so none is given.
        model.retrieveSubscriptionPlanInformation("")
    }
}
