/*
 * Looks up the item at an index and returns its content type; indexes outside items throw.
 */
package com.lanlenor.valuetainment.feature.geosearch

private class GeoSearchItemContentType(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
