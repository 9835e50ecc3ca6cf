/*
 * Supplies a shared no-argument callback that does nothing when invoked.
 */
package com.lanlenor.valuetainment.feature.circles.chat

internal object NoOpImagePreviewClick : () -> Unit {
    override fun invoke() {}
}
