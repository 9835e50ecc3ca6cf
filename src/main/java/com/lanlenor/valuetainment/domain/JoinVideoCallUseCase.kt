/*
 * Joins a video call by passing the user type and call id to the video call repository and
 * returning the JoinVideoCallResponse result unchanged; the same repository also ends calls and
 * takes feedback.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.twilio.model.JoinVideoCallResponse
import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository

class JoinVideoCallUseCase(
    private val joinVideoCallRepository: JoinVideoCallRepository
) {
    suspend fun execute(
        userType: String, callId: String
    ): OperationResult<JoinVideoCallResponse> {
        return joinVideoCallRepository.joinVideoCall(userType, callId)
    }
}
