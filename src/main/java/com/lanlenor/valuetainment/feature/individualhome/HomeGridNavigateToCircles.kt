/*
 * Forwards to the optional navigation callback; when that callback is null, invoking this does
 * nothing.
 */
package com.lanlenor.valuetainment.feature.individualhome

private class HomeGridNavigateToCircles(
    private val navigatetoCircles: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        navigatetoCircles?.invoke()
    }
}
