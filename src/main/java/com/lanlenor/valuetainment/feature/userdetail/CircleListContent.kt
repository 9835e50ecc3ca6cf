/*
 * Fills a lazy column with itemsCount circle rows, each drawn by a CircleItemContent that shares
 * the same list and the same count for its divider check.
 */
package com.lanlenor.valuetainment.feature.userdetail

import androidx.compose.foundation.lazy.LazyListScope

import com.lanlenor.valuetainment.data.circles.model.CirclesData

internal class CircleListContent(
    private val itemsCount: Int,
    private val circles: List<CirclesData>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            itemsCount,
            itemContent = CircleItemContent(
                circles,
                itemsCount,
            ),
        )
    }
}
