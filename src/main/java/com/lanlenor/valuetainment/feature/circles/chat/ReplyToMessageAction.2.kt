/*
 * Starts a reply from the message sheet: clears the selection and sets the reply flag true,
 * leaving the preview flag untouched.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class ReplyToSelectedMessageAction(
    private val activeSelectedMessage: MutableState<MessageItemState?>,
    private val onReplyClicked: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        activeSelectedMessage.value = null
        onReplyClicked.value = true
    }
}
