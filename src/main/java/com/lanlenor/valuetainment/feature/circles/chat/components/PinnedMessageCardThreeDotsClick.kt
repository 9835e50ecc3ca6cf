/*
 * Wraps a three-dots callback as a function object that forwards every call.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

internal class PinnedMessageCardThreeDotsClick(
    private val onThreeDotsClick: () -> Unit
) : () -> Unit {

    override fun invoke() = onThreeDotsClick()
}
