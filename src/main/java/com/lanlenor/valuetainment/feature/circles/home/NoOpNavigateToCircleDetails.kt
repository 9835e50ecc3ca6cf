package com.lanlenor.valuetainment.feature.circles.home

@Suppress(
    "ktlint:standard:property-naming",
)
/**
 * Holds no state, so this one shared instance can serve every caller that needs a String handler
 * doing nothing.
 */
object NoOpNavigateToCircleDetails : Function1<String, Unit> {
    // Default callback that ignores the value.
    public override fun invoke(it: String) {}
}
