package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object ComposableSingletonsMessageItemKt1 {
  /**
   * The invoke operator lets this object be called directly like a composable function.
   */
  @Composable
  public operator fun invoke() {
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      content = null,
      state = remember {
        // Built inside remember, so this state and its sent and read flags are created once and
        // keep their values across recomposition. The call passes content = null, so only the
        // state carries a message.
        MessageItemState(
          userId = "",
          circleId = "",
          avatarUrl = "",
          name = "Will",
          timestamp = "Aug 21, 5:38 PM",
          reactions = null,
          isExpert = false,
          me = true,
          edited = false,
          content = MessageItemState.Content.TextMessageItemState(
              message = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
              sent = mutableStateOf(true),
              read = mutableStateOf(true)
          ),
          tip = null,
          replyTo = null,
          thumbnail = "FAF3E0",
          replyContent = null,
          id = ""
        )
      }
    )
  }
}
