/*
 * Adapts a per-item content type function to a per-index one by reading items at that index.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

internal class ItemContentTypeAt(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
