/*
 * A shared click handler object; invoking it does nothing.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

internal object PinnedMessageCardEmptyClick : () -> Unit {

    override fun invoke() = Unit
}
