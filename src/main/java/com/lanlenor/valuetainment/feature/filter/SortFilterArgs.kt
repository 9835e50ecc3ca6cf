/*
 * Launch input for the filter screen: expert categories plus the currently applied filters, or
 * null if none.
 */
package com.lanlenor.valuetainment.feature.filter

import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity

data class SortFilterArgs(
    val categories: List<CategoryEntity>,
    val appliedFilters: FiltersEntity?,
)
