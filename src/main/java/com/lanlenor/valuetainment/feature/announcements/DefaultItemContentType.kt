/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.lanlenor.valuetainment.feature.announcements

object DefaultItemContentType : (Any?) -> Any? {

    override fun invoke(it: Any?) = null
}
