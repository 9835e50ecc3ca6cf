/*
 * Appends a star outline to a Path and returns that same path so calls can be chained.
 */
package com.lanlenor.valuetainment.designsystem.ratingbar

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import kotlin.math.cos
import kotlin.math.sin

fun Path.addStar(
    size: Size,
    spikes: Int = 5,
    outerRadiusFraction: Float = 0.5f,
    innerRadiusFraction: Float = 0.2f,
): Path {
    val outerRadius = size.minDimension * outerRadiusFraction
    val innerRadius = size.minDimension * innerRadiusFraction
    val centerX = size.width / 2f
    val centerY = size.height / 2f
    // This is the step between outer points: with 5 spikes it is 72°, and each inner point sits
    // halfway, 36° after the previous outer point.
    val angle = (2.0 * Math.PI / spikes)
    moveTo(centerX, 0f)
    var currAngle = Math.PI / 2.0 // Start at top
    for (i in 1..spikes) {
        val innerAngle = currAngle + angle / 2.0
        currAngle += angle
        // Y is subtracted because screen y grows downward, and starting at π/2 puts the first and
        // final outer points at the top.
        lineTo(
            (centerX + innerRadius * cos(innerAngle)).toFloat(),
            (centerY - innerRadius * sin(innerAngle)).toFloat(),
        )
        lineTo(
            (centerX + outerRadius * cos(currAngle)).toFloat(),
            (centerY - outerRadius * sin(currAngle)).toFloat(),
        )
    }
    close()
    return this
}
