/*
 * Binds one upload message to an optional cancel callback, giving a no-argument handler that does
 * nothing when the callback is null.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

private class UploadCancelAction(
    private val onUploadCancel: ((MessageItemState) -> Unit)?,
    private val upload: MessageItemState
) : () -> Unit {
    override fun invoke() {
        onUploadCancel?.invoke(upload)
    }
}
