/*
 * Function object whose every invocation runs the wrapped callback once.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

internal class MessageReactionPlusAction(
    private val onPlusButtonTapped: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onPlusButtonTapped()
    }
}
