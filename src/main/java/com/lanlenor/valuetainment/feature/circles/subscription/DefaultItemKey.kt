/*
 * A key function that returns null for every item, whatever is passed.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

internal object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
