package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.CallDetailResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class CallDetailUseCase(
    private val expertsRepository: ExpertsRepository
) {
    /**
     * Declared as invoke so callers can write callDetailUseCase(userType, callId); both arguments
     * are forwarded unchanged.
     */
    suspend operator fun invoke(
        userType: String,
        callId: String
    ): OperationResult<CallDetailResponse> {
        return expertsRepository.callDetail(userType, callId)
    }
}
