/*
 * Another (String) -> Unit callback that discards its argument, behaving exactly like
 * IgnoreStringOne.
 */
package com.lanlenor.valuetainment.feature.circles.chat

private object IgnoreStringTwo : (String) -> Unit {
    override fun invoke(string: String) { /* No-op. Intentionally blank. */
    }
}
