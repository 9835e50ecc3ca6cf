/*
 * Opens the URL of a file message through Utils.openNewTabWindow; messages whose content is not a
 * file, or whose URL is null, are ignored.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class OpenFileMessageAction(
    private val context: Context
) : (MessageItemState) -> Unit {
    override fun invoke(it: MessageItemState) {
        (it.content as? MessageItemState.Content.FileMessageItemState)?.url?.let {
            Utils.openNewTabWindow(it, context)
        }
    }
}
