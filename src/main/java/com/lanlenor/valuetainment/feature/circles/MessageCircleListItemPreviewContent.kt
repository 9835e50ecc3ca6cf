/*
 * Builds a preview sample of a circle list item marked as the first item, using a fixed circle
 * name and a bundled drawable as its content.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.Composable
import com.lanlenor.valuetainment.R

internal val MessageCircleListItemPreviewContent: @Composable () -> Unit =
    {
        MessageCircleListItem(
            circleName = "Henry",
            imageUrl = "",
            isFirstItem = true,
            contentResId = R.drawable.onboard_image_2
        )
    }
