/*
 * Replaces the view model's search history state with the list stored in preferences.
 */
package com.lanlenor.valuetainment.feature.individualhome

fun IndividualHomeViewModel.refreshSearchHistory() {
    _searchHistory.value = preferences.getSearchHistory()
}
