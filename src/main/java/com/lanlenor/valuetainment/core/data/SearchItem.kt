/*
 * One search entry: its text and a millisecond timestamp that getSearchHistory orders by.
 */
package com.lanlenor.valuetainment.core.data

data class SearchItem(
    val text: String,
    val timeMillis: Long,
)
