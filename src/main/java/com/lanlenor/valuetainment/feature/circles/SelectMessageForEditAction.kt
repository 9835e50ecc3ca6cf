/*
 * Enters edit mode for a message. It first clears any pending reply. If the message is editable
 * text, it loads that text into the composer, marks the message selected in the view model and
 * turns edit mode on; otherwise it shows a toast and leaves the composer as it is.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class SelectMessageForEditAction(
    private val fragment: CirclesHomeFragment,
    private val circlesViewModel: CirclesViewModel,
    private val context: Context,
    private val messageState: MutableState<String>,
    private val currentlyEditingMessageState: MutableState<Boolean>
) : (MessageItemState) -> Unit {
    override fun invoke(messageStateItem: MessageItemState) {
        // The reply is reset before the check, so even a rejected edit drops the reply in
        // progress.
        fragment.viewModel.resetReplyMessage()
        // Non-text content fails the type check first, so the casts below only ever see a
        // TextMessageItemState.
        if (messageStateItem.content is MessageItemState.Content.TextMessageItemState &&
            (messageStateItem.content as MessageItemState.Content.TextMessageItemState).isEditable.value
        ) {
            messageState.value = (messageStateItem.content as MessageItemState.Content.TextMessageItemState).text
            circlesViewModel.selectedMessageForEditing(messageStateItem.id)
            currentlyEditingMessageState.value = true
        } else {
            Toast.makeText(
                context,
                "You can only edit your own messages within 15 minutes of sending",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
