/*
 * Binds an emoji to a removal callback; each invocation passes that stored emoji.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

internal class MessageReactionRemoveAction(
    private val onReactionRemove: (String) -> Unit,
    private val emoji: String,
) : () -> Unit {
    override fun invoke() {
        onReactionRemove(emoji)
    }
}
