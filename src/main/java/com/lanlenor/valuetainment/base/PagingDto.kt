/*
 * Paging metadata that Gson reads from snake_case JSON keys; only the next and previous page
 * numbers are declared nullable.
 */
package com.lanlenor.valuetainment.base

import com.google.gson.annotations.SerializedName

data class PagingDto(
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("results") val results: Int,
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("next_page") val nextPage: Int?,
    @SerializedName("prev_page") val prevPage: Int?,
    @SerializedName("has_more") val hasMore: Boolean
)
