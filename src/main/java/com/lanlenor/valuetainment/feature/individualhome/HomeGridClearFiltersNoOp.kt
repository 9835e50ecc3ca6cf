/*
 * A zero-argument function object whose invoke does nothing at all.
 */
package com.lanlenor.valuetainment.feature.individualhome

internal object HomeGridClearFiltersNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
