/*
 * Asks the video-call repository to add extra time to the call with the given id, passing the
 * amount straight through.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository

class RequestExtraTimeUseCase(
    private val joinVideoCallRepository: JoinVideoCallRepository
    ) {
    suspend fun execute(callId: String, timeAddition: Int) =
        joinVideoCallRepository.postExtraTimeAddition(callId, timeAddition)
}
