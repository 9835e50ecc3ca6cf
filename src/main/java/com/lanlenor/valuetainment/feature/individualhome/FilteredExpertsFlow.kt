/*
 * Presents a flow of expert-entity pages as a flow of FeaturedExpertDto pages by wrapping every
 * downstream collector in a FilteredExpertsCollector.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.paging.PagingData

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredExpertsFlow(
    private val source: Flow<PagingData<ExpertEntity>>,
    private val viewModel: IndividualHomeViewModel
) : Flow<PagingData<FeaturedExpertDto>> {
    override suspend fun collect(collector: FlowCollector<PagingData<FeaturedExpertDto>>) {
        // Each collect call collects the source again and suspends until that collection ends.
        source.collect(FilteredExpertsCollector(
            collector = collector,
            viewModel = viewModel
        ))
    }
}
