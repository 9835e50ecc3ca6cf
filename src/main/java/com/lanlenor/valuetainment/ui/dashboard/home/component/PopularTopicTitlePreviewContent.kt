/*
 * Preview content that shows PopularTopicTitle with a fixed sample title inside a Material 3
 * Surface.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun PopularTopicTitlePreviewContent() {
    Surface {
        PopularTopicTitle(
            title = "Business"
        )
    }
}
