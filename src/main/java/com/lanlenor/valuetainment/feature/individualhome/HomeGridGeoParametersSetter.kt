/*
 * Stores a location and radius pair on the FiltersEntity and then shows the filter row.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity

internal class HomeGridGeoParametersSetter(
    private val filterEntity: FiltersEntity?,
    private val displayFilterRow: MutableState<Boolean>
) : Function2<String, String, Unit> {
    override fun invoke(location: String, radius: String) {
        // An empty location stores null rather than an empty zipcode. Radius is stored exactly as
        // passed, even when empty.
        filterEntity?.zipcode = if (location.isEmpty()) null else location
        filterEntity?.distance = radius

        // The row is shown even when filterEntity is null and nothing was stored.
        displayFilterRow.value = true
    }
}
