package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object ComposableSingletonsMessageItemKt13 {
  /**
   * Called like a function through invoke. The state below is built once inside remember.
   */
  @Composable
  public operator fun invoke() {
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      content = null,
      state = remember {
        // Pending sample: tip holds a sending label while sent and error are both false, and
        // thumbnail is null.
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
              message = "This message is being sent now",
              sent = mutableStateOf(false),
              read = mutableStateOf(false),
              error = mutableStateOf(false)),
          tip = "Sending...",
          replyTo = null,
          thumbnail = null,
          replyContent = null,
          id = ""
        )
      }
    )
  }
}
