/*
 * A back-click callback that does nothing when it is invoked.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

private object NoOpPreviewBackClick : Function0<Unit> {
    override fun invoke() {
    }
}
