/*
 * Clips drawing to a full-height vertical strip between two fractions of the width.
 */
package com.lanlenor.valuetainment.designsystem.ratingbar

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class FractionalRectangleShape(
    private val startFraction: Float,
    private val endFraction: Float,
) : Shape {
    /**
     * For example, width 40, start 0.5 and end 1 give left 20 and right 40. The clamps keep left
     * at most width−1 and right at least 1, so end 0 still yields a 1px strip.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline = Outline.Rectangle(
        Rect(
            left = (startFraction * size.width).coerceAtMost(size.width - 1f),
            top = 0f,
            right = (endFraction * size.width).coerceAtLeast(1f),
            bottom = size.height,
        ),
    )
}
