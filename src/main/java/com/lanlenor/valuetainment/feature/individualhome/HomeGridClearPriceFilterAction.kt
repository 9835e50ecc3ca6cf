/*
 * Clears the price and location filter in one call. It resets four pieces of shared UI state: the
 * selected option, filter-row visibility, the counter and the sort flag. It then nulls the
 * location and rate fields of the FiltersEntity.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity

internal class HomeGridClearPriceFilterAction(
    private val selectedOption: MutableState<Pair<String, String>>,
    private val filterEntity: FiltersEntity?,
    private val displayFilterRow: MutableState<Boolean>,
    private val filterCounter: MutableState<Int>,
    private val sortActive: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        selectedOption.value = Pair("", "")
        displayFilterRow.value = false
        filterCounter.value = 0
        sortActive.value = false
        // Each entity write uses a safe call, so a null filterEntity skips all of them.
        // ratingField, which HomeGridPriceFiltersSetter sets, is left unchanged here.
        filterEntity?.zipcode = null
        filterEntity?.distance = null
        filterEntity?.rateField = null
        filterEntity?.latitude = null
        filterEntity?.longitude = null
        filterEntity?.rateMinimum = null
        filterEntity?.rateMaximum = null
    }
}
