/*
 * Looks up one expert by id through the experts repository and returns the repository's
 * OperationResult, with no change to it and no extra validation of the id.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertByIdResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class ExpertByIdUseCase(
    private val expertsRepository: ExpertsRepository
) {
    suspend fun execute(expertId: String): OperationResult<ExpertByIdResponse> {
        return expertsRepository.getExpertById(expertId)
    }
}
