package com.lanlenor.valuetainment.feature.circles.subscription

/**
 * Empty callback for previews; calling it has no effect.
 */
private object PreviewCircleSubscriptionNoOp2 : Function0<Unit> {
    override fun invoke() {
    }
}
