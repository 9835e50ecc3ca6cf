/*
 * Resets the chat's selection and reply state in one call: the selected message becomes null and
 * both reply flags end false, because the reply flag is cleared before the preview check.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class ClearSelectionAndReply(
    private val activeSelectedMessage: MutableState<MessageItemState?>,
    private val onReplyClicked: MutableState<Boolean>,
    private val showSelectedReply: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        activeSelectedMessage.value = null
        onReplyClicked.value = false
        if (!onReplyClicked.value) {
            showSelectedReply.value = false
        }
    }

}
