/*
 * Private zero-argument singleton whose invoke returns immediately without effect.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

private object PreviewFilterClickNoOp : () -> Unit {
    override fun invoke() {
    }
}
