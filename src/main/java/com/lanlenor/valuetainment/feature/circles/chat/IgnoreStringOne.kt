/*
 * A (String) -> Unit callback that discards its argument and does nothing.
 */
package com.lanlenor.valuetainment.feature.circles.chat

private object IgnoreStringOne : (String) -> Unit {
    override fun invoke(string: String) { /* No-op. Intentionally blank. */
    }
}
