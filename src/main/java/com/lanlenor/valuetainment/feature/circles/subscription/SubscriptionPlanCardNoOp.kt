/*
 * A plan card callback with no arguments that does nothing when invoked.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

private object SubscriptionPlanCardNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
