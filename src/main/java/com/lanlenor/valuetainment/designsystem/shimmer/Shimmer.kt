/*
 * Produces a Brush for skeleton placeholders. When showShimmer is true, it returns a
 * darker-lighter-darker linear gradient whose end point slides diagonally from the origin to
 * (targetValue, targetValue) and back every 800 ms. Otherwise it returns a fully transparent
 * gradient.
 */
package com.lanlenor.valuetainment.designsystem.shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.lanlenor.valuetainment.theme.skeletonDarker
import com.lanlenor.valuetainment.theme.skeletonLighter

@Composable
fun shimmerBrush(showShimmer: Boolean = true, targetValue: Float = 1000f): Brush {
  return if (showShimmer) {
    val shimmerColors = listOf(skeletonDarker, skeletonLighter, skeletonDarker)

    val transition = rememberInfiniteTransition(label = "ShimmerInfinite")
    // Reverse mode runs the value from 0 up to targetValue and then back down. With the default
    // 1000f, the gradient end sweeps from (0,0) to (1000,1000) and returns, so start and end meet
    // at the bottom of each cycle.
    val translateAnimation = transition.animateFloat(
      initialValue = 0f,
      targetValue = targetValue,
      animationSpec = infiniteRepeatable(
        animation = tween(800),
        repeatMode = RepeatMode.Reverse
      ),
      label = "ShimmerTranslate"
    )

    Brush.linearGradient(
      colors = shimmerColors,
      start = Offset.Zero,
      end = Offset(x = translateAnimation.value, y = translateAnimation.value)
    )
  } else {
    // This branch creates no transition, so switching showShimmer off removes the animation from
    // composition instead of only hiding it.
    Brush.linearGradient(
      colors = listOf(Color.Transparent, Color.Transparent),
      start = Offset.Zero,
      end = Offset.Zero
    )
  }
}
