/*
 * Wraps a navigation callback as a Function0 that forwards each call to it.
 */
package com.lanlenor.valuetainment.feature.circles.home

@Suppress(
    "ktlint:standard:property-naming",
)
internal class NavigateToCoycAction(
    private val onNavigateToCOYC: Function0<Unit>,
) : Function0<Unit> {
    public override fun invoke() {
        onNavigateToCOYC()
    }
}
