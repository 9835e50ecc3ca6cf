/*
 * Books a call with an expert by passing the call request to the experts repository; the return
 * type is inferred from that repository's method.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertCallRequest
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class ScheduleCallUseCase(
    private val expertsRepository: ExpertsRepository
) {
    suspend fun execute(expertCallRequest: ExpertCallRequest) =
        expertsRepository.postExpertCall(
            expertCallRequest
        )

}
