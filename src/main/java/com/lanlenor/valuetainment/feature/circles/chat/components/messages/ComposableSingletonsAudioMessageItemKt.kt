package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsAudioMessageItemKt {
  /**
   * JvmField makes lambda1 a plain field with no getter or setter; as a var, any code in the
   * module can replace it.
   */
  @JvmField
  internal var lambda1: @Composable() () -> Unit = @Composable {
    // Fixed sample: playing is true while loading is false, and both the play and pause callbacks
    // are null.
    AudioMessageItem(
      url = null,
      time = "13Kb",
      audioLength = 84,
      playing = true,
      me = false,
      onPlay = null,
      onPause = null,
      loading = false,
      modifier = Modifier.fillMaxWidth(),
    )
  }
}
