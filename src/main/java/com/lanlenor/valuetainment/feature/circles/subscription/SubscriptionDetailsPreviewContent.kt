package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Preview content showing the details with all defaults.
internal val subscriptionDetailsPreviewContent: @Composable ColumnScope.() -> Unit = {
    CircleSubscriptionDetails()
}
