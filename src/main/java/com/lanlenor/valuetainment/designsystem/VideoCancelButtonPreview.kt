/*
 * Shows VideoCancelButton in the Compose preview pane via previewComponent, with a click handler
 * that does nothing.
 */
package com.lanlenor.valuetainment.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of [VideoCancelButton]
 */
@Preview
@Composable
internal fun VideoCancelButtonPreview() {
    previewComponent {
        VideoCancelButton(onClick = {})
    }
}
