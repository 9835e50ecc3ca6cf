package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object ComposableSingletonsMessageItemKt11 {
  @Composable
  public operator fun invoke() {
    // Image content with image = null, passed next to a state whose own content is text.
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      name = "Robert",
      timestamp = "Aug 21, 5:38 PM",
      content = MessageItemState.Content.ImageMessageItemState(
        image = null
      ),
      state = remember {
        // Remembered once, so the sent and read flags keep their values across recomposition.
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
