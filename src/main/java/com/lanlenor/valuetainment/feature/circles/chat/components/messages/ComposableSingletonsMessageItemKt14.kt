package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object ComposableSingletonsMessageItemKt14 {
  /**
   * Called like a function through invoke. MessageItem gets content = null, so the file content
   * lives only in the state.
   */
  @Composable
  public operator fun invoke() {
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      content = null,
      state = remember {
        // File content with url = null and downloading starting false, on a state with me = true.
        // All of it is created once inside remember.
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
          content = MessageItemState.Content.FileMessageItemState(
            url = null,
            filename = "Grow your business.pdf",
            fileLength = "14Kb",
            downloading = mutableStateOf(false)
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
