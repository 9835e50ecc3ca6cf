package com.lanlenor.valuetainment.theme.swipe

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.unit.Velocity

/**
 * Pull to refresh driven by a [ReversiblePullRefreshState], optionally for a reversed layout.
 */
fun Modifier.reversiblePullRefresh(
    state: ReversiblePullRefreshState,
    enabled: Boolean = true,
    reverseLayout: Boolean = false
): Modifier = inspectable(inspectorInfo = debugInspectorInfo {
    name = "pullRefresh"
    properties["state"] = state
    properties["enabled"] = enabled
    properties["reverseLayout"] = reverseLayout
}) {
    // The state counts a pull as positive; a reversed list is pulled upwards, with negative deltas.
    if (reverseLayout) {
        Modifier.reversiblePullRefresh({ -state.onPull(-it) }, { -state.onRelease(-it) }, enabled, true)
    } else {
        Modifier.reversiblePullRefresh(state::onPull, state::onRelease, enabled, false)
    }
}

/**
 * Pull to refresh driven by raw [onPull] and [onRelease] callbacks, optionally for a reversed layout.
 */
fun Modifier.reversiblePullRefresh(
    onPull: (pullDelta: Float) -> Float,
    onRelease: suspend (flingVelocity: Float) -> Float,
    enabled: Boolean = true,
    reverseLayout: Boolean = false
): Modifier = inspectable(inspectorInfo = debugInspectorInfo {
    name = "pullRefresh"
    properties["onPull"] = onPull
    properties["onRelease"] = onRelease
    properties["enabled"] = enabled
    properties["reverseLayout"] = reverseLayout
}) {
    Modifier.nestedScroll(ReversiblePullRefreshNestedScrollConnection(onPull, onRelease, enabled, reverseLayout))
}

/**
 * A [NestedScrollConnection] used to implement pull to refresh.
 */
private class ReversiblePullRefreshNestedScrollConnection(
    private val onPull: (pullDelta: Float) -> Float,
    private val onRelease: suspend (velocity: Float) -> Float,
    private val enabled: Boolean,
    private val reverseLayout: Boolean
) : NestedScrollConnection {
    /**
     * Pre-scroll takes a drag against the pull direction before the list does, so an existing pull
     * shrinks before content scrolls.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = when {
        !enabled -> Offset.Zero
        // With a reversed layout the pull direction flips, so each branch checks the opposite sign
        // of available.y.
        !reverseLayout && source == NestedScrollSource.Drag && available.y < 0 -> Offset(0f, onPull(available.y)) // Swiping up
        reverseLayout && source == NestedScrollSource.Drag && available.y > 0 -> Offset(0f, onPull(available.y)) // Swiping down
        else -> Offset.Zero
    }

    /**
     * Post-scroll only gets drag left over once the list hits its edge; a 30px downward drag it
     * cannot use arrives as available.y = 30 and becomes onPull(30).
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = when {
        !enabled -> Offset.Zero
        !reverseLayout && source == NestedScrollSource.Drag && available.y > 0 -> Offset(0f, onPull(available.y)) // Pulling down
        reverseLayout && source == NestedScrollSource.Drag && available.y < 0 -> Offset(0f, onPull(available.y)) // Pulling up
        else -> Offset.Zero
    }

    /**
     * Fling velocity goes to onRelease even when disabled; only its vertical result is consumed.
     */
    override suspend fun onPreFling(available: Velocity): Velocity = Velocity(0f, onRelease(available.y))
}
