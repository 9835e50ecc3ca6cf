package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsAudioMessageItemKt {
  /**
   * JvmField makes audioMessageItemPreview a plain field with no getter or setter; as a var, any code in the
   * module can replace it.
   */
  @JvmField
  internal var audioMessageItemPreview: @Composable() () -> Unit = @Composable {
    // Fixed sample: downloaded and playing (not paused) with no download in progress, and no
    // click callback.
    AudioMessageItem(
      data = null,
      size = "13Kb",
      durationSec = 84,
      isDownloaded = true,
      isDownloadFailed = false,
      downloadingProgress = null,
      playingProgress = null,
      isPaused = false,
      modifier = Modifier.fillMaxWidth(),
    )
  }
}
