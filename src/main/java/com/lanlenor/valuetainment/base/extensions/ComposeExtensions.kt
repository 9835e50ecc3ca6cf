/*
 * Compose helpers for display and scroll tracking. The first turns an integer into text: a dash
 * for zero, US-style digit grouping otherwise, cached per value. The second reports lazy-list
 * indexes: one effect collects the visible range into remembered state, and a second effect, keyed
 * on that state, restarts on each change and reports only a range left unchanged for three
 * seconds.
 */
package com.lanlenor.valuetainment.base.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive

@Composable
fun rememberDashedZeroNumber(
    num: Int
): String {
    // The result is recomputed only when num changes, for example 1234567 becomes "1,234,567".
    return remember(num) {
        if (num == 0) {
            "-"
        } else {
            val formatter = NumberFormat
                .getNumberInstance(Locale.US)
            runCatching {
                formatter.format(num)
            }.getOrDefault("0")
        }
    }
}

/**
 * If the visible range of the list stays unchanged for three seconds,
 * call the action on the index of each item that became visible
 * since the previous stable range.
 */
@Composable
fun LazyListState.EmitVisibleItems(
    onItemVisible: (Int) -> Unit
) {
    val state = this
    val prevVisibleItems = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    val visibleItems = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    // A new range cancels the pending delay, so a fast scroll restarts the three-second wait
    // rather than reporting passing items.
    LaunchedEffect(visibleItems.value) {
        delay(3000)
        if (isActive) {
            visibleItems.value?.let { curr ->
                val lastVisible = prevVisibleItems.value
                if (lastVisible != null) {
                    // Scrolling forward from (0,4) to (3,8) reports 5..8, and back from (3,8) to
                    // (0,4) reports 0..2. When start exceeds end the loop reports nothing.
                    val start = if (curr.first > lastVisible.first) {
                        max(curr.first, lastVisible.second + 1)
                    } else {
                        curr.first
                    }
                    val end = if (curr.first > lastVisible.first) {
                        curr.second
                    } else {
                        min(curr.second, lastVisible.first - 1)
                    }
                    for (i in start..end) {
                        onItemVisible(i)
                    }
                } else {
                    val start = curr.first
                    val end = curr.second
                    for (i in start..end) {
                        onItemVisible(i)
                    }
                }
            }
            // Saved even when nothing was reported, so the next comparison is against this settled
            // range.
            prevVisibleItems.value = visibleItems.value
        }
    }
    LaunchedEffect(state) {
        snapshotFlow { state.layoutInfo.visibleItemsInfo }
            .map { lazyItemsInfo ->
                val firstIndex = lazyItemsInfo.firstOrNull()?.index
                val lastIndex = lazyItemsInfo.lastOrNull()?.index
                firstIndex to lastIndex
            }
            .distinctUntilChanged()
            .collect {
                // A null index means an empty layout; it is ignored, so the last range is kept.
                it.first?.let { first ->
                    it.second?.let { second ->
                        visibleItems.value = first to second
                    }
                }
            }
    }
}
