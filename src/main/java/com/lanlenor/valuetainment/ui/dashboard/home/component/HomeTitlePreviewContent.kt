/*
 * Preview content that shows HomeTitle with a fixed sample title inside a Material 3 Surface, so
 * it takes the theme's colours.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun HomeTitlePreviewContent() {
    Surface {
        HomeTitle(
            title = "Featured Experts",
            modifier = Modifier
        )
    }
}
