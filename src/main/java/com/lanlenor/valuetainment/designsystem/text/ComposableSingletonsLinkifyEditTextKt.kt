/*
 * Holds a preview-style sample that renders LinkifyEditText at full width with 10 dp padding. Its
 * text contains an email address and a bare domain link.
 */
package com.lanlenor.valuetainment.designsystem.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsLinkifyEditTextKt {

  internal val linkifyEditTextSample: @Composable () -> Unit = {
    LinkifyEditText(
      text = "Some email someone@sample.example and a link sample.example",
      modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp)
    )
  }
}
