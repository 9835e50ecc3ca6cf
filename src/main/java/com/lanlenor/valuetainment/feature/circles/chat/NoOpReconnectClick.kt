/*
 * Supplies a shared no-argument callback whose call has no effect.
 */
package com.lanlenor.valuetainment.feature.circles.chat

internal object NoOpReconnectClick : () -> Unit {
    override fun invoke() {}
}
