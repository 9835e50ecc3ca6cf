/*
 * Draws the video preview with an empty thumbnail and duration 85, at 200 by 265 dp, keeping width
 * about three quarters of height.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object VideoVisualMessageItemPreviewContent {
    @Composable
    operator fun invoke() {
        VisualMessageItem(
            "",
            85,
            Modifier.size(
                width = 200.dp,
                height = 265.dp
            )
        )
    }
}
