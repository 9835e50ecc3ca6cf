/*
 * Index-to-key adapter that looks up items[index] and passes it to the key function.
 */
package com.lanlenor.valuetainment.feature.announcements

class ItemKeyLambda(
    private val key: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
