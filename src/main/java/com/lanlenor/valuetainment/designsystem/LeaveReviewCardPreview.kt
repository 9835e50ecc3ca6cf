/*
 * Renders LeaveReviewCard inside previewComponent for Compose tooling, with a no-op dismiss and
 * sample text.
 */
package com.lanlenor.valuetainment.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of [LeaveReviewCard]
 */
@Preview
@Composable
internal fun LeaveReviewCardPreview() {
    previewComponent {
        LeaveReviewCard(onDismiss = { }, text = "Jane")
    }
}
