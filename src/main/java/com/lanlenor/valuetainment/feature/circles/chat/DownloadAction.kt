/*
 * Binds one chat message to an optional download callback, giving a no-argument handler that does
 * nothing without a callback.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class DownloadAction(
    private val onDownload: ((MessageItemState) -> Unit)?,
    private val message: MessageItemState
) : () -> Unit {
    override fun invoke() {
        onDownload?.invoke(message)
    }
}
