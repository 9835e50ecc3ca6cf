/*
 * Copies the circle's previous price and plan id into the view model, then opens Google Pay for
 * the circle's price in USD.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

internal class GPayPurchaseAction(
    private val fragment: CirclesHomeFragment,
    private val circleData: CircleDetailsArgumentsData,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.previousSubscriptionPrice = circleData.previousSubscriptionPrice
        
        fragment.viewModel.subscriptionPlanId = circleData.subscriptionPlanId
        // The fields above are set even if Google Pay is not ready or no launcher exists.
        if (fragment.viewModel.isGPayReady)
            fragment.viewModel.googlePayLauncher?.present(
                "USD",
                circleData.price.toLong(),
            )
    }
}
