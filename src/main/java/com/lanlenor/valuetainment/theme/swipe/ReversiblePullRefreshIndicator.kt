package com.lanlenor.valuetainment.theme.swipe

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.white

/**
 * The indicator of a [ReversiblePullRefreshState]: a round surface that follows the pull and
 * spins while [refreshing]. It comes in from the top edge, or from the bottom edge with [reverse]
 * (for a reversed list, aligned to the bottom of its box).
 */
@Composable
fun ReversiblePullRefreshIndicator(
    refreshing: Boolean,
    state: ReversiblePullRefreshState,
    modifier: Modifier = Modifier,
    reverse: Boolean = false,
    backgroundColor: Color = white,
    contentColor: Color = black,
) {
    val showElevation by remember(refreshing, state) {
        derivedStateOf { refreshing || state.position > 0.5f }
    }

    Surface(
        modifier = modifier
            .size(IndicatorSize)
            .graphicsLayer {
                // Hidden behind the edge at rest, then moved in by the pulled distance.
                val shown = if (state.position > 0.5f || refreshing) state.position + state.extraOffset else state.position
                translationY = if (reverse) size.height - shown else shown - size.height
            },
        shape = CircleShape,
        color = backgroundColor,
        shadowElevation = if (showElevation) 6.dp else 0.dp
    ) {
        Box(contentAlignment = Alignment.Center) {
            if (refreshing) {
                CircularProgressIndicator(
                    modifier = Modifier.size(SpinnerSize),
                    color = contentColor,
                    strokeWidth = StrokeWidth
                )
            } else {
                CircularProgressIndicator(
                    progress = { state.progress.coerceIn(0f, 1f) },
                    modifier = Modifier.size(SpinnerSize),
                    color = contentColor,
                    strokeWidth = StrokeWidth
                )
            }
        }
    }
}

private val IndicatorSize = 40.dp
private val SpinnerSize = 24.dp
private val StrokeWidth = 2.5.dp
