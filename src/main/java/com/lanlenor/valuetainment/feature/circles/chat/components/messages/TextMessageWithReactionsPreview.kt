package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview of a received text message with reactions: three reaction keys map to counts of 2, 1
 * and 3.
 */
@Preview
@Composable
internal fun TextMessageWithReactionsPreview() {
    val reactions = mapOf("\ud83d\udc4d" to 2, "\u2764\ufe0f" to 1, "\ud83d\udd25" to 3)
    // replyId is omitted, so its default applies.
    val messageState = remember {
        MessageItemState(
            id = "",
            senderId = "",
            senderAvatarUrl = "",
            senderName = "Will",
            sentDate = "Aug 21, 5:38 PM",
            content = MessageItemState.Content.TextMessageItemState(
                text = "This is a message with reactions"
            ),
            status = null,
            reactions = reactions
        )
    }

    // No reply is passed here, so MessageItem's defaults for those parameters apply.
    MessageItem(modifier = Modifier.fillMaxWidth(), message = messageState)
}
