package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.create_your_own_circle.CreateYourOwnCircleViewModel

internal class RetrieveSubscriptionPlanAction(
    private val model: CreateYourOwnCircleViewModel
) : () -> Unit {
    override fun invoke() {
        // Takes no arguments, so this request always passes null.
        model.retrieveSubscriptionPlanInformation(null)
    }
}
