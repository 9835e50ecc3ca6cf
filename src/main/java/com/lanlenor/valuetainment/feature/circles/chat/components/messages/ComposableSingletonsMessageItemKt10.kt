package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object ComposableSingletonsMessageItemKt10 {
  @Composable
  public operator fun invoke() {
    // Name, timestamp and a file content are passed directly, while the state holds a different
    // name and a text content. Both reach MessageItem.
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      name = "Robert",
      timestamp = "Aug 21, 5:38 PM",
      content = MessageItemState.Content.FileMessageItemState(
        url = "",
        filename = "",
        fileLength = "",
        downloading = remember { mutableStateOf(false) }
      ),
      state = remember {
        // The downloading flag above has its own remember, so it keeps its value apart from this
        // state. Here sent and read start false with me = false.
        MessageItemState(
          userId = "",
          circleId = "",
          avatarUrl = "",
          name = "Will",
          timestamp = "Aug 21, 5:38 PM",
          reactions = null,
          isExpert = false,
          me = false,
          edited = false,
          content = MessageItemState.Content.TextMessageItemState(
              message = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
              sent = mutableStateOf(false),
              read = mutableStateOf(false)
          ),
          tip = null,
          replyTo = null,
          thumbnail = "",
          replyContent = null,
          id = "lkjasd5d05a2sdf4"
        )
      }
    )
  }
}
