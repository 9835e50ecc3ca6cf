/*
 * A shared callback for any () -> Unit parameter that does nothing.
 */
package com.lanlenor.valuetainment.feature.circles.chat

private object EmptyAction : () -> Unit {
    override fun invoke() { /* No-op. Intentionally blank. */
    }
}
