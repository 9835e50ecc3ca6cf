package com.lanlenor.valuetainment.designsystem.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsLinkifyTextKt {

  /**
   * Same text with isExpert set to true.
   */
  internal val expertLinkifyTextSample: @Composable () -> Unit = {
    LinkifyText(
      text = "Some link: https://www.sample.example/  some email someone@sample.example and some tagging @SampleExpert",
      modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp),
      onLinkClick = {},
      isExpert = true
    )
  }

  /**
   * Same text and callback as expertLinkifyTextSample, but isExpert is left at its default, not set.
   */
  internal val linkifyTextSample: @Composable () -> Unit = {
    LinkifyText(
      text = "Some link: https://www.sample.example/  some email someone@sample.example and some tagging @SampleExpert",
      modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp),
      onLinkClick = {}
    )
  }
}
