/*
 * Forwards a user type and call id to the video call repository's finish-for-all request and
 * returns its OperationResult unchanged, adding no checks or mapping.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse
import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository

class EndCallForAllUseCase(
    private val joinVideoCallRepository: JoinVideoCallRepository
) {
    suspend fun execute(
        userType: String,
        callId: String
    ): OperationResult<VideoCallConfirmationResponse> {
        return joinVideoCallRepository.patchFinishCallForAll(userType, callId)
    }
}
