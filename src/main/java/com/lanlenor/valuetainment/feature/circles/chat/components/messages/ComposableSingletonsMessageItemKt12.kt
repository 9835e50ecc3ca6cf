package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object ComposableSingletonsMessageItemKt12 {
  /**
   * Called like a function through invoke. The state below is remembered across recomposition.
   */
  @Composable
  public operator fun invoke() {
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      content = null,
      state = remember {
        // Failed-send sample: error is true while sent and read stay false, and thumbnail is null
        // rather than a string.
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
              message = "This message will be sent when reconnected",
              sent = mutableStateOf(false),
              read = mutableStateOf(false),
              error = mutableStateOf(true)),
          tip = null,
          replyTo = null,
          thumbnail = null,
          replyContent = null,
          id = ""
        )
      }
    )
  }
}
