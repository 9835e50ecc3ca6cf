/*
 * Paints a light grey line spanning the whole width of the area, for use as a drawBehind callback.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private object DividerLineDrawBehindAlt : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        // With a size.width of 300f, the line runs from (0, 1) to (300, 0) and is stroked 1 pixel
        // wide.
        drawBehind.drawLine(
            color = Color.LightGray,
            start = Offset(0f, 1.dp.value),
            end = Offset(drawBehind.size.width, 0f),
            strokeWidth = 1.dp.value
        )
    }
}
