/*
 * A second shared () -> Unit callback that does nothing, same as EmptyAction.
 */
package com.lanlenor.valuetainment.feature.circles.chat

private object EmptyActionAlt : () -> Unit {
    override fun invoke() { /* No-op. Intentionally blank. */
    }
}
