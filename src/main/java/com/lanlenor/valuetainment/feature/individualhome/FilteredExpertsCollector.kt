/*
 * Sits between a source of expert-entity pages and a downstream collector that expects
 * FeaturedExpertDto pages, converting each page on the way through.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.paging.PagingData
import androidx.paging.map

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredExpertsCollector(
    private val collector: FlowCollector<PagingData<FeaturedExpertDto>>,
    private val viewModel: IndividualHomeViewModel
) : FlowCollector<PagingData<ExpertEntity>> {
    override suspend fun emit(value: PagingData<ExpertEntity>) {
        // Each item of the page goes through mapFilteredExpert, and the resulting page is passed
        // on to the wrapped collector.
        collector.emit(value.map { viewModel.mapFilteredExpert(it) })
    }
}
