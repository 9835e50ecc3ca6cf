/*
 * Looks up the item at an index and returns the key computed for it.
 */
package com.lanlenor.valuetainment.feature.geosearch

private class GeoSearchItemKey(
    val key: (Any?) -> Any,
    val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
