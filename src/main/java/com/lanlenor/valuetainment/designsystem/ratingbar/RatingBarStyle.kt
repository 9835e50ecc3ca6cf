package com.lanlenor.valuetainment.designsystem.ratingbar

import androidx.compose.ui.graphics.Color

/**
 * How the stars of [RatingBar] and [ComposeStars] are coloured.
 */
sealed interface RatingBarStyle {
    /**
     * Stars filled with [activeColor] up to the rating and with [inActiveColor] after it.
     */
    data class Fill(
        val activeColor: Color,
        val inActiveColor: Color,
    ) : RatingBarStyle
}
