/*
 * A five-argument plan-selection callback, the same type as onPlanSelected in
 * CircleSubscriptionPlanItem, that ignores all its arguments.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

internal object PlanSelectedNoOp : (String, Boolean, String, String?, String) -> Unit {
    override fun invoke(
        p0: String,
        p1: Boolean,
        p2: String,
        p3: String?,
        p4: String,
    ) {
        /* no-op */
    }
}
