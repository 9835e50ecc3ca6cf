/*
 * Accepts two Float values and discards both, with no effect.
 */
package com.lanlenor.valuetainment.feature.individualhome

internal object HomeGridClearPredictiveFiltersNoOp : Function2<Float, Float, Unit> {
    override fun invoke(first: Float, second: Float) {
    }
}
