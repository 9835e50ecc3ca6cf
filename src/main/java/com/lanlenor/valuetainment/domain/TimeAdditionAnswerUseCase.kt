/*
 * Sends the answer to a request for extra call time, identified by the call id and the
 * time-addition id.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.twilio.model.ExtraTimeConfirmationEntity
import com.lanlenor.valuetainment.data.twilio.model.TimeAdditionConfirmRequest
import com.lanlenor.valuetainment.data.twilio.model.TimeAdditionResponse
import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository

class TimeAdditionAnswerUseCase(
    private val joinVideoCallRepository: JoinVideoCallRepository
    ) {
    /**
     * Neither id is checked here; the confirmation entity is wrapped in a
     * TimeAdditionConfirmRequest before the repository call, which returns the time-addition
     * response.
     */
    suspend fun execute(
        callId: String,
        timeAdditionId: String,
        extraTimeConfirmationEntity: ExtraTimeConfirmationEntity
    ): OperationResult<TimeAdditionResponse> =
        joinVideoCallRepository.patchTimeAdditionConfirm(
            callId,
            timeAdditionId,
            TimeAdditionConfirmRequest(extraTimeConfirmationEntity)
        )
}
