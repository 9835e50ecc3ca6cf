package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object FileReplyMessageItemPreviewContent {
  @Composable
  public operator fun invoke() {
    // Name, date and a file content are passed as the replied-to message, while the state holds a
    // different name and a text content. Both reach MessageItem.
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      repliedName = "Robert",
      repliedDate = "Aug 21, 5:38 PM",
      repliedContent = MessageItemState.Content.FileMessageItemState(
        url = "",
        name = "",
        size = "",
        isDownloadStarted = remember { mutableStateOf(false) }
      ),
      message = remember {
        // The download flag above has its own remember, so it keeps its value apart from this
        // state.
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
