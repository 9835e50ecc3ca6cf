/*
 * Writes each emitted search-history list straight into the view model's search history state,
 * replacing the previous list.
 */
package com.lanlenor.valuetainment.feature.individualhome

import com.lanlenor.valuetainment.core.data.SearchItem

import kotlinx.coroutines.flow.FlowCollector

internal class SearchHistoryCollector(
    private val viewModel: IndividualHomeViewModel
) : FlowCollector<List<SearchItem>> {
    override suspend fun emit(value: List<SearchItem>) {
        viewModel._searchHistory.value = value
    }
}
