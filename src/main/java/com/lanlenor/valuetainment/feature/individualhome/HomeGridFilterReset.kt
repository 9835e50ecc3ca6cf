/*
 * Resets the filter UI state and the shared filter entity. The selected option becomes a pair of
 * empty strings, sorting is switched off, and the entity's location, distance and rate fields are
 * set to null. The counter is not zeroed; it is set to the count the caller passes in.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity

private class HomeGridFilterReset(
    private val selectedOption: MutableState<Pair<String, String>>,
    private val filterEntity: FiltersEntity?,
    private val filterCounter: MutableState<Int>,
    private val sortActive: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(filterCount: Int) {
        selectedOption.value = Pair("","")
        filterCounter.value = filterCount
        sortActive.value = false
        // The ?. calls skip each clear when no entity was supplied, but the state resets above
        // still happen.
        filterEntity?.zipcode = null
        filterEntity?.distance = null
        filterEntity?.rateField = null
        filterEntity?.latitude = null
        filterEntity?.longitude = null
        filterEntity?.rateMinimum = null
        filterEntity?.rateMaximum = null
    }
}
