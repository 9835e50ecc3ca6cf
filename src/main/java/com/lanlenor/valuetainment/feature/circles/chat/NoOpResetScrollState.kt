/*
 * Supplies a shared no-argument callback that returns without doing anything.
 */
package com.lanlenor.valuetainment.feature.circles.chat

internal object NoOpResetScrollState : () -> Unit {
    override fun invoke() {}
}
