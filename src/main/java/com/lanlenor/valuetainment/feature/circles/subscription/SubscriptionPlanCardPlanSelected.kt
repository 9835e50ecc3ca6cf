/*
 * A plan-selection callback that accepts the price, yearly flag, title, product price id and plan
 * id, and ignores all of them.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

private object SubscriptionPlanCardPlanSelected : Function5<String, Boolean, String, String?, String, Unit> {
    override fun invoke(
        price: String,
        isYearly: Boolean,
        title: String,
        stripeProductPriceId: String?,
        subscriptionPlanId: String,
    ) {
    }
}
