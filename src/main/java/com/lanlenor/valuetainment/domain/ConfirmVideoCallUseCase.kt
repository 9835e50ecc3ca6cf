/*
 * Confirms a video call by wrapping a CallStatusEntity in a ConfirmVideoCallBody and handing it to
 * JoinVideoCallRepository's putConfirmVideoCall. The result is returned as is, with no mapping of
 * errors or codes.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.twilio.model.CallStatusEntity
import com.lanlenor.valuetainment.data.twilio.model.ConfirmVideoCallBody
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse
import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository

class ConfirmVideoCallUseCase(
    private val joinVideoCallRepository: JoinVideoCallRepository
) {

    suspend fun execute(
        callId: String,
        callStatusEntity: CallStatusEntity
    ): OperationResult<VideoCallConfirmationResponse> {
        return joinVideoCallRepository.putConfirmVideoCall(
            callId,
            ConfirmVideoCallBody(callStatusEntity)
        )
    }
}
