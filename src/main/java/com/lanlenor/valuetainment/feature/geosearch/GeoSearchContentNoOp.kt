/*
 * Callback with no arguments that does nothing when called.
 */
package com.lanlenor.valuetainment.feature.geosearch

private object GeoSearchContentNoOp : () -> Unit {
    override fun invoke() {
    }
}
