/*
 * Sends a guest's confirmation of a video call to JoinVideoCallRepository and returns the
 * repository's OperationResult unchanged. The only step is to wrap the GuestConfirmEntity in a
 * ConfirmVideoCallGuestBody.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.twilio.model.ConfirmVideoCallGuestBody
import com.lanlenor.valuetainment.data.twilio.model.GuestConfirmEntity
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse
import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository

class ConfirmVideoCallFromGuestUseCase(
    private val joinVideoCallRepository: JoinVideoCallRepository
) {

    suspend fun execute(
        callId: String,
        guestConfirmEntity: GuestConfirmEntity
    ): OperationResult<VideoCallConfirmationResponse> {
        // The guest put is kept apart from putConfirmVideoCall, which takes a CallStatusEntity
        // body in its place.
        return joinVideoCallRepository.putConfirmGuestVideoCall(
            callId,
            ConfirmVideoCallGuestBody(guestConfirmEntity)
        )
    }
}
