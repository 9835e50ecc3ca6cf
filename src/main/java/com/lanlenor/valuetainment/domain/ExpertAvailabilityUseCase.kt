/*
 * Collects the calendar calls made for a chosen expert: availability over a range, the individual
 * policy, and requests to cancel or reschedule a call. Each method forwards its arguments in order
 * to the shared experts repository and returns its OperationResult, so any checks and error
 * mapping happen there.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.PolicyResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class ExpertAvailabilityUseCase(
    private val expertsRepository: ExpertsRepository
) {
    /**
     * Unlike the expert-side availability use case, this one takes an expert id and has no
     * workflow argument.
     */
    suspend fun execute(
        expertId: String,
        dateInitial: String,
        dateEnd: String,
        callDuration: String
    ): OperationResult<ExpertAvailabilityResponse> {
        return expertsRepository.getExpertAvailability(expertId, dateInitial, dateEnd, callDuration)
    }

    suspend fun getIndividualPolicy(): OperationResult<PolicyResponse> {
        return expertsRepository.getIndividualPolicy()
    }

    /**
     * userRole and callId pick the call, and the request body is sent as given; rescheduling below
     * follows the same shape.
     */
    suspend fun requestCallCancellation(
        userRole: String,
        callId: String,
        request: CancellationRequest
    ): OperationResult<CancellationResponse> {
        return expertsRepository.requestCallCancellation(userRole, callId, request)
    }

    suspend fun requestCallRescheduling(
        userRole: String,
        callId: String,
        request: ReschedulingRequest
    ): OperationResult<ReschedulingResponse> {
        return expertsRepository.requestCallRescheduling(userRole, callId, request)
    }
}
