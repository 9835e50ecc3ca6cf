/*
 * Orders subscription plans monthly first, then yearly, then any other or null interval, ignoring
 * case and outer spaces.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData
import java.util.Comparator

internal class IntervalComparator<T> : Comparator<CircleSubscriptionData> {
    override fun compare(a: CircleSubscriptionData, b: CircleSubscriptionData): Int {
        fun orderOf(interval: String?): Int {
            return when (interval?.lowercase()?.trim()) {
                "monthly" -> 0
                "yearly" -> 1
                else -> 2
            }
        }
        // Plans of the same rank compare as 0, so two monthly plans keep their relative order
        // under a stable sort.
        return orderOf(a.interval).compareTo(orderOf(b.interval))
    }
}
