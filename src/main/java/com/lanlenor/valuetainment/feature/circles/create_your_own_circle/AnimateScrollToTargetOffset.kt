package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

/**
 * Reads the target scroll offset held in [targetOffset].
 */
fun readTargetOffset(targetOffset: MutableState<Int>): Int = targetOffset.value

/**
 * Animates [scrollState] to the offset held in [targetOffset].
 *
 * Suspends while the scroll animation runs.
 */
suspend fun animateScrollToTargetOffset(
    scrollState: ScrollState,
    targetOffset: MutableState<Int>,
) {
    // The offset is read once at launch, so later changes to targetOffset do not redirect the
    // running animation.
    scrollState.animateScrollTo(readTargetOffset(targetOffset))
}
