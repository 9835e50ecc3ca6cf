/*
 * Copies a message's text to the clipboard through Utils.toClipboard; content that is not a text
 * message, or has null text, is ignored and nothing is copied.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class CopyMessageAction(
    private val context: Context
) : (MessageItemState) -> Unit {
    override fun invoke(copiedMessage: MessageItemState) {
        (copiedMessage.content as? MessageItemState.Content.TextMessageItemState)?.text?.let {
            Utils.toClipboard(it, context)
        }
    }
}
