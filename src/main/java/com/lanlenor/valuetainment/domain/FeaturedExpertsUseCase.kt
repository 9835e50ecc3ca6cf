/*
 * Loads one page of featured experts; named arguments keep perPage and page from being swapped,
 * since both are Ints and execute lists perPage first.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.FeaturedExpertsResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class FeaturedExpertsUseCase(
    private val expertsRepository: ExpertsRepository
) {
    suspend fun execute(perPage: Int, page: Int): OperationResult<FeaturedExpertsResponse> {
        return expertsRepository.getFeaturedExperts(perPage = perPage, page = page)
    }
}
