/*
 * Accepts one Float value and discards it without any effect.
 */
package com.lanlenor.valuetainment.feature.individualhome

internal object HomeGridPreviewProgressNoOp : Function1<Float, Unit> {
    override fun invoke(value: Float) {
    }
}
