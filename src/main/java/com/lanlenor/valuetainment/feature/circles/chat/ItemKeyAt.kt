/*
 * Maps a list index to the key computed for the item at that index.
 */
package com.lanlenor.valuetainment.feature.circles.chat

class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = key(items[index])
}
