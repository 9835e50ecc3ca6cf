/*
 * Handles the select action of a plan card. It compares the card's price with the previous
 * subscription price, then either shows the downgrade error or passes the plan's details to the
 * navigation callback.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

import kotlin.text.toIntOrNull

private class SubscriptionPlanCardSelectAction(
    private val previousSubscriptionPrice: String,
    private val price: Int,
    private val showDowngradeSubscriptionError: () -> Unit,
    private val navToSubscriptionDetails: (String, Boolean, String, String?, String) -> Unit,
    private val isYearly: Boolean,
    private val title: String,
    private val stripeProductPriceId: String?,
    private val subscriptionPlanId: String,
) : Function0<Unit> {
    override fun invoke() {
        // Choosing a plan cheaper than the current subscription counts as a downgrade.
        val previousPrice = previousSubscriptionPrice.toIntOrNull()
        // If the previous price does not parse as an integer, such as "9.99", it becomes null and
        // any plan goes through. Equal prices also go through: previous 10 with price 10
        // navigates, while previous 20 with price 10 shows the error.
        if (previousPrice != null && previousPrice > price) {
            showDowngradeSubscriptionError.invoke()
        } else {
            // The price is passed on as decimal text, so 10 becomes "10".
            navToSubscriptionDetails.invoke(
                price.toString(),
                isYearly,
                title,
                stripeProductPriceId,
                subscriptionPlanId,
            )
        }
    }
}
