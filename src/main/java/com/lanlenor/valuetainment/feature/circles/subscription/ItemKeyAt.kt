/*
 * Adapts a per-item key function to a per-index one, passing items at that index to key.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

internal class ItemKeyAt(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
