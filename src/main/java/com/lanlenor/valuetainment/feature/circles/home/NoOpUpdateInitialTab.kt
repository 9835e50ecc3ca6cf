package com.lanlenor.valuetainment.feature.circles.home

@Suppress(
    "ktlint:standard:property-naming",
)
/**
 * Holds no state, so this one shared instance serves every caller needing an Int handler that does
 * nothing.
 */
object NoOpUpdateInitialTab : Function1<Int, Unit> {
    // Default callback that ignores the value.
    public override fun invoke(it: Int) {}
}
