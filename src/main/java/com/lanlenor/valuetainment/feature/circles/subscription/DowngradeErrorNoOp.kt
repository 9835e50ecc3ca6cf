/*
 * A parameterless callback that does nothing, for places where a downgrade error action is
 * required.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

internal object DowngradeErrorNoOp : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
