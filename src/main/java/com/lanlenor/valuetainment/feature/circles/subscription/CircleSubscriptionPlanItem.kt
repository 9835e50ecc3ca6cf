/*
 * Builds one row of a lazy list of circle subscription plans. Invoking it with an index reads that
 * plan and normalizes its billing interval. The interval then picks among the monthly and yearly
 * strings and detail lists held by the constructor. The chosen values, the plan's own fields and
 * both callbacks go to SubscriptionPlanCard unchanged, followed by a 16 dp spacer. Only "monthly"
 * and "yearly" are recognized, and any other interval gets empty labels.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData

internal class CircleSubscriptionPlanItem(
    private val items: List<CircleSubscriptionData>,
    private val buttonMonthlyTitle: String,
    private val buttonYearlyTitle: String,
    private val monthlyPlan: String,
    private val yearlyPlan: String,
    private val month: String,
    private val year: String,
    private val detailMonthly: List<String>,
    private val detailYearly: List<String>,
    private val previousSubscriptionPrice: String,
    private val circleTitle: String,
    private val showDowngradeSubscriptionError: () -> Unit,
    private val onPlanSelected: (String, Boolean, String, String?, String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or the list lookup throws.
        val circleSubscription = items[index]
        // A null interval becomes empty, and case and outer spaces are ignored, so " Yearly"
        // matches "yearly".
        val interval = (circleSubscription.interval ?: "").lowercase().trim()
        val buttonTitle =
            when (interval) {
                "monthly" -> buttonMonthlyTitle
                "yearly" -> buttonYearlyTitle
                else -> ""
            }
        val plan =
            when (interval) {
                "monthly" -> monthlyPlan
                "yearly" -> yearlyPlan
                else -> ""
            }
        // An unrecognized interval leaves this empty, yet it still receives the yearly details and
        // isYearly false below. With currency "eur" and a monthly plan, the price unit is "EUR / "
        // followed by month.
        val timePeriod =
            when (interval) {
                "monthly" -> month
                "yearly" -> year
                else -> ""
            }
        // A missing id or price id becomes an empty string, and a missing amount becomes 0. The
        // card's previous price is always the previous subscription price.
        SubscriptionPlanCard(
            subscriptionPlanId = circleSubscription.id ?: "",
            previousSubscriptionPrice = previousSubscriptionPrice,
            headerTitle = plan,
            stripeProductPriceId = circleSubscription.stripeProductPriceId ?: "",
            title = circleTitle,
            buttonTitle = buttonTitle,
            price = circleSubscription.price ?: 0,
            priceUnit = "${circleSubscription.currency?.uppercase() ?: ""} / $timePeriod",
            details =
                when (interval) {
                    "monthly" -> detailMonthly
                    else -> detailYearly
                },
            isYearly = interval == "yearly",
            showDowngradeSubscriptionError = showDowngradeSubscriptionError,
            navToSubscriptionDetails = onPlanSelected,
        )
        // Each card is followed by this spacer, so consecutive plans sit 16 dp apart.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
