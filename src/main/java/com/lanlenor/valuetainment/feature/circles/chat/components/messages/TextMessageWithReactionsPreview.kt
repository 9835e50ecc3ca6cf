package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Preview of a received text message with reactions. isWithReactions is true, and userReaction
 * maps three reaction keys to counts of 2, 1 and 3.
 */
@Preview
@Composable
private fun TextMessageWithReactionsPreview() {
    val reactions = mapOf("\ud83d\udc4d" to 2, "\u2764\ufe0f" to 1, "\ud83d\udd25" to 3)
    // repliedMessageId is omitted, so its default applies. isShowMoreInfoVisible is true while
    // isShowMoreInfo is false.
    val messageState = remember {
        MessageItemState(
            id = "",
            userId = "",
            userName = "Will",
            postedAt = "Aug 21, 5:38 PM",
            isSentByMe = false,
            isWithReactions = true,
            isUploading = false,
            content = MessageItemState.Content.TextMessageItemState(
                text = "This is a message with reactions",
                isShowMoreInfoVisible = mutableStateOf(true),
                isShowMoreInfo = mutableStateOf(false)
            ),
            status = null,
            backgroundElement = null,
            interactedChatElementBackgroundColor = "FAF3E0",
            errorLabelBackgroundElement = null,
            userReaction = reactions
        )
    }

    // content is omitted here, so MessageItem's default for that parameter applies.
    MessageItem(modifier = Modifier.fillMaxWidth(), messageState = messageState)
}
