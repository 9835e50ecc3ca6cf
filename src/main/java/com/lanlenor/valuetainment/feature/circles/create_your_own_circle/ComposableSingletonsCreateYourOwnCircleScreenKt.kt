package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.runtime.Composable

object ComposableSingletonsCreateYourOwnCircleScreenKt {
  /**
   * Calls the screen with an empty back callback, the default callbacks, SubscriptionPlansState(false)
   * and isEditable true.
   */
  internal val screenPreviewContent: @Composable () -> Unit = {
    CreateYourOwnCircleScreen(
        popBackStack = {
        },
        subscriptionPlansState = SubscriptionPlansState(false),
        isEditable = true)
  }
}
