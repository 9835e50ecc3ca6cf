package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal object FileMessageItemPreviewContent {
  /**
   * Called like a function through invoke. No reply is passed, so the file content lives only in
   * the state.
   */
  @Composable
  public operator fun invoke() {
    MessageItem(
      modifier = Modifier.fillMaxWidth(),
      message = remember {
        // File content with url = null and the download not started. All of it is created once
        // inside remember.
        MessageItemState(
          senderId = "",
          senderAvatarUrl = "",
          senderName = "Will",
          sentDate = "Aug 21, 5:38 PM",
          content = MessageItemState.Content.FileMessageItemState(
            url = null,
            name = "Grow your business.pdf",
            size = "14Kb",
            isDownloadStarted = mutableStateOf(false)
          ),
          replyContent = null,
          id = ""
        )
      }
    )
  }
}
