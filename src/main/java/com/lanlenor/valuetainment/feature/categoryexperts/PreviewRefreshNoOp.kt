/*
 * Private zero-argument singleton; invoking it performs no work at all.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

private object PreviewRefreshNoOp : () -> Unit {
    override fun invoke() {
    }
}
