package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Each call sets the shared active-message state to one fixed upload, replacing any earlier
 * selection.
 */
private class SelectUploadAction(private val activeSelectedMessage: MutableState<MessageItemState?>, private val upload: MessageItemState) : () -> Unit {
    override fun invoke() {
        activeSelectedMessage.value = upload
    }
}
