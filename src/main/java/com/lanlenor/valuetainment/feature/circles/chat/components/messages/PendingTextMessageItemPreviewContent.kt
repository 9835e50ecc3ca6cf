/*
 * Renders one sample chat message through MessageItem: a text from Will whose isPending flag is a
 * mutableStateOf(true). The state is built once inside remember, and the item is stretched with
 * fillMaxWidth.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * The invoke operator lets callers write PendingTextMessageItemPreviewContent() as if it were a
 * composable function.
 */
internal object PendingTextMessageItemPreviewContent {
  @Composable
  public operator fun invoke() {
    // No replied name, date or content is passed, so only the state reaches MessageItem.
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      message = remember {
        // Unsent sample: the text stays pending until the connection is back.
        MessageItemState(
          senderId = "",
          senderAvatarUrl = "",
          senderName = "Will",
          sentDate = "Aug 21, 5:38 PM",
          content = MessageItemState.Content.TextMessageItemState(
              text = "This message will be sent when reconnected",
              isPending = mutableStateOf(true)),
          replyContent = null,
          id = ""
        )
      }
    )
  }
}
