/*
 * Callback for two floats that does nothing when called.
 */
package com.lanlenor.valuetainment.feature.geosearch

private object GeoSearchBottomSheetFloatsNoOp : (Float, Float) -> Unit {
    override fun invoke(p1: Float, p2: Float) {
    }
}
