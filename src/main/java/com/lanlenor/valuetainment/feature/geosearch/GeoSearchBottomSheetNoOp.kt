/*
 * Callback with no arguments that does nothing when called.
 */
package com.lanlenor.valuetainment.feature.geosearch

private object GeoSearchBottomSheetNoOp : () -> Unit {
    override fun invoke() {
    }
}
