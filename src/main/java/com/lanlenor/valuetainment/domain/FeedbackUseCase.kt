/*
 * Submits feedback for a call through the video call repository, sending the call id and
 * FeedbackRequest as given and returning the repository's OperationResult with no mapping.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackResponse
import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository

class FeedbackUseCase(
    private val joinVideoCallRepository: JoinVideoCallRepository
) {
    suspend fun execute(callId: String, feedbackRequest: FeedbackRequest): OperationResult<FeedbackResponse> {
        return joinVideoCallRepository.submitFeedback(callId, feedbackRequest)
    }
}
