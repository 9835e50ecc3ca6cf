/*
 * Opens the file that a message replies to, read from replyContent rather than content; nothing
 * happens unless that reply is a file with a non-null URL.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class OpenReplyFileAction(
    private val context: Context
) : (MessageItemState) -> Unit {
    override fun invoke(it: MessageItemState) {
        (it.replyContent as? MessageItemState.Content.FileMessageItemState)?.url?.let { url ->
            Utils.openNewTabWindow(url, context)
        }
    }
}
