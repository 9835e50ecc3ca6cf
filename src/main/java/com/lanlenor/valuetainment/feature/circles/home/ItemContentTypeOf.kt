package com.lanlenor.valuetainment.feature.circles.home

/** Maps an item index to the content type of the item at that index. */
private class ItemContentTypeOf(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Looks up the item, then its type; out-of-range indexes throw.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
