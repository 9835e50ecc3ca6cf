/*
 * Builds the rows of the circle subscription lazy list in a fixed order: a header, a waitlist
 * block with the monthly and yearly prices when waitlisted, a plans header, one row per
 * subscription, and a footer with the terms and privacy callbacks. It is a function on
 * LazyListScope, so it can be passed wherever a LazyColumn content lambda is expected. Every plan
 * row gets the same shared titles, detail lists and callbacks.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData

private class CircleSubscriptionListBuilder(
    private val isWaitlisted: Boolean,
    private val list: List<CircleSubscriptionData>?,
    private val monthlyPrice: Int?,
    private val yearlyPrice: Int?,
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
    private val onTermsClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * Items are added in call order, so the header always comes first and the footer always comes
     * last, whatever the waitlist flag or the list holds.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item { CircleSubscriptionHeaderContent() }
        if (isWaitlisted) {
            LazyColumn.item {
                CircleSubscriptionWaitlistedContent(monthlyPrice, yearlyPrice)
            }
        }
        LazyColumn.item { CircleSubscriptionPlansHeaderContent() }
        val circleSubscriptionList = list
        // When list is null, no plan rows are added, but the plans header and footer still appear.
        if (circleSubscriptionList != null) {
            // sortedBy returns a new list in ascending price order and keeps the original order
            // for equal prices. For example, prices 20, 5, 10 become rows 5, 10, 20.
            val sortedSubscriptionList = circleSubscriptionList.sortedBy { it.price }
            LazyColumn.items(sortedSubscriptionList) { subscription ->
                CircleSubscriptionItemContent(
                    subscription,
                    buttonMonthlyTitle,
                    buttonYearlyTitle,
                    monthlyPlan,
                    yearlyPlan,
                    month,
                    year,
                    detailMonthly,
                    detailYearly,
                    previousSubscriptionPrice,
                    circleTitle,
                    showDowngradeSubscriptionError,
                    onPlanSelected,
                )
            }
        }
        LazyColumn.item {
            CircleSubscriptionFooterContent(onTermsClick, onPrivacyClick)
        }
    }
}
