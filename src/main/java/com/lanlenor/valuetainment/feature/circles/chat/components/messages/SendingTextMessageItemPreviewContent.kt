/*
 * Renders one sample text message through MessageItem with a status string set. The state is built
 * once inside remember, so recomposition reuses it.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * The invoke operator lets the object name be called like a composable function.
 */
internal object SendingTextMessageItemPreviewContent {
  @Composable
  public operator fun invoke() {
    // The text content gets no isPending argument here, so the sending case is carried only by
    // status.
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      message = remember {
        // Sending sample: the status holds the sending label.
        MessageItemState(
          senderId = "",
          senderAvatarUrl = "",
          senderName = "Will",
          sentDate = "Aug 21, 5:38 PM",
          content = MessageItemState.Content.TextMessageItemState(
              text = "This message is being sent now"),
          status = "Sending...",
          replyContent = null,
          id = ""
        )
      }
    )
  }
}
