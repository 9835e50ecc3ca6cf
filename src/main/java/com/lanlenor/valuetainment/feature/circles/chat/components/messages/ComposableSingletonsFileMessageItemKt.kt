package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsFileMessageItemKt {
  /**
   * JvmField exposes fileMessageItemPreview as a bare field without accessors; being a var, it can be swapped
   * within the module.
   */
  @JvmField
  internal var fileMessageItemPreview: @Composable() () -> Unit = @Composable {
    // Fixed sample of a file item that is not downloading.
    FileMessageItem(
      name = "Filename.png",
      size = "14Kb",
      modifier = Modifier.fillMaxWidth(),
      isDownloadStarted = false,
    )
  }
}
