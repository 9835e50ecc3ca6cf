/*
 * Gets the minimum and maximum expert rates from the experts repository; it takes no input and
 * returns the repository's OperationResult exactly as received.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertMinMaxRates
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class ExpertRatesUseCase(
    private val expertsRepository: ExpertsRepository
) {
    suspend fun execute(): OperationResult<ExpertMinMaxRates> {
        return expertsRepository.getExpertMinMaxRates()
    }
}
