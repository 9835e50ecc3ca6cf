/*
 * Zero-argument callback object whose invocation has no effect at all.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

internal object PreviewBackClickNoOp : () -> Unit {
    override fun invoke() {
        // no-op preview callback
    }
}
