/*
 * Callback for one integer that does nothing when called.
 */
package com.lanlenor.valuetainment.feature.geosearch

private object GeoSearchBottomSheetIntNoOp : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
