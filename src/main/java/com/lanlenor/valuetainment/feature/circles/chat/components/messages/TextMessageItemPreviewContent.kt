package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object TextMessageItemPreviewContent {
  /**
   * The invoke operator lets this object be called directly like a composable function.
   */
  @Composable
  public operator fun invoke() {
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      message = remember {
        // Built inside remember, so this state is created once and kept across recomposition. No
        // reply is passed, so only the message itself is shown.
        MessageItemState(
          senderId = "",
          senderAvatarUrl = "",
          senderName = "Will",
          sentDate = "Aug 21, 5:38 PM",
          content = MessageItemState.Content.TextMessageItemState(
              text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit"
          ),
          replyContent = null,
          id = ""
        )
      }
    )
  }
}
