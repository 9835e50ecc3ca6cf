/*
 * Loads the experts list by handing a FiltersEntity to the experts repository; any filtering and
 * paging it holds is applied there, and the result comes back unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertsResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class ExpertsUseCase(
    private val expertsRepository: ExpertsRepository
) {
    suspend fun execute(
        filtersEntity: FiltersEntity
    ): OperationResult<ExpertsResponse> {
        return expertsRepository.getExperts(filtersEntity)
    }
}
