/*
 * Holds a sample that shows RecordTimerText at "00:00" without its icon.
 */
package com.lanlenor.valuetainment.designsystem.text

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ComposableSingletonsRecordTimerTextKt {

  /**
   * The ColumnScope receiver means this lambda can only be invoked inside a column scope.
   */
  internal val recordTimerTextSample: @Composable ColumnScope.() -> Unit = {
    RecordTimerText("00:00", showIcon = false)
  }
}
