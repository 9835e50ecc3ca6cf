/*
 * A terms-click callback that does nothing when it is invoked.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

private object NoOpPreviewTermsClick : Function0<Unit> {
    override fun invoke() {
    }
}
