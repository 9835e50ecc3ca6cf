/*
 * Callback for three strings that does nothing when called.
 */
package com.lanlenor.valuetainment.feature.geosearch

private object GeoSearchContentStringsNoOp : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) {
    }
}
