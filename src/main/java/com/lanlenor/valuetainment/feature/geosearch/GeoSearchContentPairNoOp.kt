/*
 * Callback for a string pair that does nothing when called.
 */
package com.lanlenor.valuetainment.feature.geosearch

private object GeoSearchContentPairNoOp : (Pair<String, String>) -> Unit {
    override fun invoke(p1: Pair<String, String>) {
    }
}
