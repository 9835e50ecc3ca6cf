/*
 * Passes each paged expert result from a flow to the fragment's search adapter; submitData
 * suspends until newer data replaces it.
 */
package com.lanlenor.valuetainment.ui.dashboard.home

import androidx.paging.PagingData
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import kotlinx.coroutines.flow.FlowCollector

private class HomeGridSearchCollector(
    private val fragment: HomeGridFragment
) : FlowCollector<PagingData<ExpertEntity>> {
    override suspend fun emit(value: PagingData<ExpertEntity>) {
        fragment.searchExpertsAdapter.submitData(value)
    }
}
