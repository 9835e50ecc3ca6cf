package com.lanlenor.valuetainment.feature.circles.home

@Suppress(
    "ktlint:standard:property-naming",
)
/**
 * Holds no state, so one shared instance covers every place wanting a String handler with no
 * effect.
 */
object NoOpNavigateToCircleChat : Function1<String, Unit> {
    // Default callback that ignores the value.
    public override fun invoke(it: String) {}
}
