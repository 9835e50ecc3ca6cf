package com.lanlenor.valuetainment.theme.swipe

import androidx.compose.animation.core.animate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.pow

object ReversiblePullRefreshDefaults {
    /** Distance the indicator has to be pulled past to trigger a refresh. */
    val RefreshThreshold = 80.dp

    /** Resting distance of the indicator while refreshing. */
    val RefreshingOffset = 56.dp

    /** Extra distance added when the list keeps a padding at its pull edge. */
    val TopPadding = 32.dp
}

/**
 * Creates a [ReversiblePullRefreshState] remembered across compositions. [onRefresh] runs when the
 * indicator is released past the threshold; [refreshing] tells whether a refresh is going on.
 * With [pullEnabled] false the list scrolls as usual and nothing is pulled. With [addTopPadding]
 * the indicator rests [ReversiblePullRefreshDefaults.TopPadding] further in, past the list's padding.
 */
@Composable
fun rememberReversiblePullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshThreshold: Dp = ReversiblePullRefreshDefaults.RefreshThreshold,
    refreshingOffset: Dp = ReversiblePullRefreshDefaults.RefreshingOffset,
    addTopPadding: Boolean = false,
    pullEnabled: Boolean = true,
): ReversiblePullRefreshState {
    require(refreshThreshold > 0.dp) { "The refresh trigger must be greater than zero!" }

    val scope = rememberCoroutineScope()
    val onRefreshState = rememberUpdatedState(onRefresh)
    val density = LocalDensity.current
    val thresholdPx = with(density) { refreshThreshold.toPx() }
    val refreshingOffsetPx = with(density) { refreshingOffset.toPx() }
    val paddingPx = if (addTopPadding) with(density) { ReversiblePullRefreshDefaults.TopPadding.toPx() } else 0f

    val state = remember(scope) {
        ReversiblePullRefreshState(scope, onRefreshState, refreshingOffsetPx, thresholdPx)
    }

    SideEffect {
        state.setRefreshing(refreshing)
        state.setThreshold(thresholdPx)
        state.setRefreshingOffset(refreshingOffsetPx)
        state.pullEnabled = pullEnabled
        state.extraOffset = paddingPx
    }

    return state
}

/**
 * State of a pull to refresh. Pull distances are positive whichever way the list is laid out; the
 * [reversiblePullRefresh] modifier turns a reversed list's upward pull into a positive one.
 */
class ReversiblePullRefreshState internal constructor(
    private val animationScope: CoroutineScope,
    private val onRefreshState: State<() -> Unit>,
    refreshingOffset: Float,
    threshold: Float
) {
    /** How far the indicator is pulled relative to the threshold: 0 at rest, 1 at the threshold. */
    val progress get() = adjustedDistancePulled / threshold

    internal val refreshing get() = _refreshing
    internal val position get() = _position
    internal val threshold get() = _threshold
    internal var pullEnabled by mutableStateOf(true)
    internal var extraOffset by mutableFloatStateOf(0f)

    private val adjustedDistancePulled by derivedStateOf { distancePulled * DRAG_MULTIPLIER }

    private var _refreshing by mutableStateOf(false)
    private var _position by mutableFloatStateOf(0f)
    private var distancePulled by mutableFloatStateOf(0f)
    private var _threshold by mutableFloatStateOf(threshold)
    private var _refreshingOffset by mutableFloatStateOf(refreshingOffset)

    internal fun onPull(pullDelta: Float): Float {
        if (_refreshing || !pullEnabled) return 0f

        val newOffset = (distancePulled + pullDelta).coerceAtLeast(0f)
        val dragConsumed = newOffset - distancePulled
        distancePulled = newOffset
        _position = calculateIndicatorPosition()
        return dragConsumed
    }

    internal suspend fun onRelease(velocity: Float): Float {
        if (_refreshing) return 0f

        if (adjustedDistancePulled > threshold) {
            onRefreshState.value()
        }
        animateIndicatorTo(0f)
        val consumed = when {
            // Nothing was pulled: let the list fling.
            distancePulled == 0f -> 0f
            // A fling back towards the content is left to the list.
            velocity < 0f -> 0f
            else -> velocity
        }
        distancePulled = 0f
        return consumed
    }

    internal fun setRefreshing(refreshing: Boolean) {
        if (_refreshing != refreshing) {
            _refreshing = refreshing
            distancePulled = 0f
            animateIndicatorTo(if (refreshing) _refreshingOffset else 0f)
        }
    }

    internal fun setThreshold(threshold: Float) {
        _threshold = threshold
    }

    internal fun setRefreshingOffset(refreshingOffset: Float) {
        if (_refreshingOffset != refreshingOffset) {
            _refreshingOffset = refreshingOffset
            if (refreshing) animateIndicatorTo(refreshingOffset)
        }
    }

    private fun animateIndicatorTo(offset: Float) = animationScope.launch {
        animate(initialValue = _position, targetValue = offset) { value, _ ->
            _position = value
        }
    }

    /**
     * Follows the finger up to the threshold, then slows down: past it the overshoot is eased so
     * the indicator stops at about twice the threshold.
     */
    private fun calculateIndicatorPosition(): Float = when {
        adjustedDistancePulled <= threshold -> adjustedDistancePulled
        else -> {
            val overshootPercent = abs(progress) - 1.0f
            val linearTension = overshootPercent.coerceIn(0f, 2f)
            val tensionPercent = linearTension - linearTension.pow(2) / 4
            val overshoot = threshold * tensionPercent
            threshold + overshoot
        }
    }

    private companion object {
        /** The indicator moves at half the speed of the finger. */
        const val DRAG_MULTIPLIER = 0.5f
    }
}
