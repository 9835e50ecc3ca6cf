/*
 * Emits one lazy-list row per location, each drawn by PredictiveFilterItem with the same clearing
 * callback and zip-code state.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.data.dashboard.experts.model.DataLocations

internal class PredictiveFiltersItems(
    private val predictiveFilters: List<DataLocations>,
    private val clearPredictiveFilters: (Float, Float) -> Unit,
    private val zipCode: MutableState<String>,
): Function1<LazyListScope, Unit> {
    override fun invoke(state: LazyListScope){
        // Without a key, rows are identified by their position; an empty list adds no rows.
        state.items(
            items = predictiveFilters,
            itemContent = { item ->
                PredictiveFilterItem(
                    item = item,
                    clearPredictiveFilters = clearPredictiveFilters,
                    zipCode = zipCode
                )
            },
        )
    }
}
