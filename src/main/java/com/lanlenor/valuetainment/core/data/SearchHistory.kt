/*
 * Holds the search item list, which MinnectPreferences stores and reads as one unit.
 */
package com.lanlenor.valuetainment.core.data

data class SearchHistory(
    val history: List<SearchItem>,
)
