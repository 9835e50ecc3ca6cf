/*
 * Offers two ways to propose another time for a call, both through the experts repository and both
 * keyed by the call id.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.SuggestNewTimeRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.SuggestNewTimeResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.RescheduleEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.RescheduleRequest
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class SuggestDateTimeUseCase(
    private val expertsRepository: ExpertsRepository
) {
    /**
     * Wraps the date and time in a RescheduleRequest body; the return type is inferred from the
     * repository method.
     */
    suspend fun execute(callId: String, dateTime: RescheduleEntity) =
        expertsRepository.putSuggestDateTime(callId, RescheduleRequest(dateTime))

    /**
     * Takes a request that is already built and returns a typed OperationResult.
     */
    suspend fun suggestNewTime(
        callId: String,
        request: SuggestNewTimeRequest
    ): OperationResult<SuggestNewTimeResponse> =
        expertsRepository.suggestNewTime(callId, request)
}
