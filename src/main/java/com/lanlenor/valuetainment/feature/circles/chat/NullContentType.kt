/*
 * Reports null as the content type of any item, whatever the item is.
 */
package com.lanlenor.valuetainment.feature.circles.chat

object NullContentType : Function1<Any?, Nothing?> {
    override fun invoke(message: Any?) = null
}
