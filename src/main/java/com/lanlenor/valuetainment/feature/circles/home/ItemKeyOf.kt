package com.lanlenor.valuetainment.feature.circles.home

/** Maps an item index to the key of the item at that index. */
private class ItemKeyOf(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Looks up the item, then its key; out-of-range indexes throw.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
