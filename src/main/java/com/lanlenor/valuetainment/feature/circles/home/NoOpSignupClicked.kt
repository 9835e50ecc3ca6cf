package com.lanlenor.valuetainment.feature.circles.home

@Suppress(
    "ktlint:standard:property-naming",
)
/**
 * Holds no state, so reusing this one instance for any no-op String handler is fine.
 */
object NoOpSignupClicked : Function1<String, Unit> {
    // Default callback that ignores the value.
    public override fun invoke(it: String) {}
}
