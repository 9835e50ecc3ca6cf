/*
 * Filters circle lists on the circles home page by join mode and invitation status.
 * handleWaitlistFiltering chooses a filter from a filter index, and its invitations filter depends
 * on the tab index read from LocalTabIndex. handleMyCircleFilter flattens loaded paging items into
 * a plain list without invited entries.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

// Index of the selected tab on the circles home page.
private val LocalTabIndex: ProvidableCompositionLocal<Int?> = compositionLocalOf { 0 }

@Composable
private fun handleWaitlistFiltering(
    filterIndex: Int,
    list: List<CircleDetailsArgumentsData>?
): List<CircleDetailsArgumentsData>? {
    val tabIndex = currentTabIndex()
    var result = list
    if (list == null) return null
    // Filter 0 keeps free circles and filter 1 non-free ones, both without invitations; filter 2
    // keeps only invitations on tab 0 and otherwise returns the list unchanged.
    result = when (filterIndex) {
        0 -> list.filter { it.joinForFree && it.userStatus != "INVITED" }
        1 -> list.filter { it.joinForFree.not() && it.userStatus != "INVITED" }
        2 -> {
            if (tabIndex == 0)
                list.filter { it.userStatus == "INVITED" }
            else list
        }

        else -> list
    }
    return result
}

@Composable
private fun handleMyCircleFilter(items: LazyPagingItems<CircleDetailsArgumentsData>?): List<CircleDetailsArgumentsData> {
    // A null paging source gives an empty list, not null.
    return items?.let {
        buildList {
            for (index in 0 until items.itemCount) {
                // Items not loaded yet come back as null and are skipped.
                val data = items[index]
                if (data != null && data.userStatus != "INVITED") {
                    add(data)
                }
            }
        }
    } ?: emptyList()

}

// Falls back to the first tab when no index is provided.
@Composable
private fun currentTabIndex(): Int = LocalTabIndex.current ?: 0
