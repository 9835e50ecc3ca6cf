package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.runtime.Composable

object ComposableSingletonsCreateYourOwnCircleScreenKt {
  /**
   * Calls the screen with an empty callback, nulls, SubscriptionPlansState(false) and a final
   * true.
   */
  internal val lambda_1: @Composable () -> Unit = {
    CreateYourOwnCircleScreen(
        {
        },
        null,
        null,
        null,
        null,
        null,
        SubscriptionPlansState(false),
        null,
        true)
  }
}
