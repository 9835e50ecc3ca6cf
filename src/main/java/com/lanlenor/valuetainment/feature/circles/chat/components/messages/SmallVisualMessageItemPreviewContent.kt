package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SmallVisualMessageItemPreviewContent {
    @Composable
    operator fun invoke() {
        // An empty thumbnail and no duration; 156 by 207 dp keeps width about three quarters of
        // height.
        VisualMessageItem(
            "",
            null,
            Modifier.size(
                width = 156.dp,
                height = 207.dp
            )
        )
    }
}
