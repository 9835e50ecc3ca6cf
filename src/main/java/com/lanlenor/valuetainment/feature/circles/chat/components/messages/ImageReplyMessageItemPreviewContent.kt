package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object ImageReplyMessageItemPreviewContent {
  @Composable
  public operator fun invoke() {
    // Replied-to image content with url = null, passed next to a state whose own content is text.
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      repliedName = "Robert",
      repliedDate = "Aug 21, 5:38 PM",
      repliedContent = MessageItemState.Content.ImageMessageItemState(
        url = null
      ),
      message = remember {
        // Remembered once, so the state keeps its values across recomposition.
        MessageItemState(
          senderId = "",
          senderAvatarUrl = "",
          senderName = "Will",
          sentDate = "Aug 21, 5:38 PM",
          content = MessageItemState.Content.TextMessageItemState(
              text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit"
          ),
          replyContent = null,
          id = "lkjasd5d05a2sdf4"
        )
      }
    )
  }
}
