package com.lanlenor.valuetainment.feature.circles.home

@Suppress(
    "ktlint:standard:property-naming",
)
/**
 * Holds no state; the single shared instance can be passed wherever a String handler must do
 * nothing.
 */
object NoOpLoginClicked : Function1<String, Unit> {
    // Default callback that ignores the value.
    public override fun invoke(it: String) {}
}
