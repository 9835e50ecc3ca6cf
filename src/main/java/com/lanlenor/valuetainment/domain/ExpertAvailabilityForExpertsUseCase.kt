/*
 * Serves two queries through the experts repository: availability over a date range for a call
 * duration, and the expert policy, both returned unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.PolicyResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class ExpertAvailabilityForExpertsUseCase(
    private val expertsRepository: ExpertsRepository
) {
    /**
     * Callers may omit workflow, and it then reaches the repository as null; the dates and the
     * duration stay unparsed strings.
     */
    suspend fun execute(
        dateInitial: String,
        dateEnd: String,
        callDuration: String,
        workflow: String? = null,
    ): OperationResult<ExpertAvailabilityResponse> {
        return expertsRepository.getExpertAvailabilityForExperts(dateInitial, dateEnd, callDuration, workflow)
    }

    suspend fun getExpertPolicy(): OperationResult<PolicyResponse> {
        return expertsRepository.getExpertPolicy()
    }
}
