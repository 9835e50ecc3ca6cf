/*
 * Draws a full-width, fixed-height header background. It is a white-to-black vertical gradient,
 * clipped to a shape with a flat top and a rounded bottom edge.
 */
package com.lanlenor.valuetainment.feature.leaderboard.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun LeaderBoardTopBarBG() {
    val startColor = Color.White
    val endColor = Color.Black
    // The gradient begins 100 px above the canvas, so even the top edge is already blended a
    // little toward black.
    val brush = Brush.verticalGradient(
        colors = listOf(startColor, endColor),
        startY = -100f
    )

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(143.dp)
    ) {
        val sWidth = size.width
        val sHeight = size.height
        val dome = 0.75f
        val outerPadding = 0.55f

        val arcRect = Rect(0f, outerPadding * sHeight, sWidth, sHeight)

        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(sWidth, 0f)
            lineTo(sWidth, dome * sHeight)
            // The arc follows an oval spanning the full width and the bottom 45% of the height. At
            // a 100 px height it starts at the oval's right end (y=77.5), sweeps through the
            // bottom centre to the left end, and joins the y=75 line because forceMoveTo is false.
            arcTo(rect = arcRect, startAngleDegrees = 0f, sweepAngleDegrees = 180f, forceMoveTo = false)
            close()
        }

        clipPath(path, clipOp = ClipOp.Intersect) {
            drawRect(brush)
        }

    }
}

@Preview
@Composable
private fun PreviewLeaderBoardTopBarBG() {
    LeaderBoardTopBarBG()
}
