/*
 * Turns a per-item content-type function into an index lookup over the captured list.
 */
package com.lanlenor.valuetainment.feature.announcements

class ItemContentTypeLambda(
    private val contentType: (announcement: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
