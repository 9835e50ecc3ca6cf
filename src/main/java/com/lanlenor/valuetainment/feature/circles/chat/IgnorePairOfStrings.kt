/*
 * A (String, String) -> Unit callback that discards both arguments and does nothing.
 */
package com.lanlenor.valuetainment.feature.circles.chat

private object IgnorePairOfStrings : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) { /* No-op. Intentionally blank. */
    }
}
