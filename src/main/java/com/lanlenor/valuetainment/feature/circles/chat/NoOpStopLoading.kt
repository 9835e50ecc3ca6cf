/*
 * Supplies a shared no-argument callback with an empty, effect-free body.
 */
package com.lanlenor.valuetainment.feature.circles.chat

internal object NoOpStopLoading : () -> Unit {
    override fun invoke() {}
}
