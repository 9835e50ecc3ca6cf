/*
 * Opens the sort/filter screen with the filters held in a Compose State, reading its value at each
 * click rather than at construction.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.runtime.State
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity

internal class SortFilterAction(
    private val activity: CategoryExpertsActivity,
    private val filtersEntity: State<FiltersEntity>
) : () -> Unit {
    override fun invoke() {
        activity.navigateToSortFilter(filtersEntity.value)
    }
}
