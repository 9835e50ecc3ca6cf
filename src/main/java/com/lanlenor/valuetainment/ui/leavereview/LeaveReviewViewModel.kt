/*
 * Submits a rating for either a video call or a chat message through the matching use case, and
 * reports the outcome to the screen. Both submit methods run on the IO dispatcher, set the shared
 * loading flow to true, and clear it once an Error or Success arrives. Both emit their
 * FeedbackResponse into the same result flow, so a collector cannot tell the two request types
 * apart.
 */
package com.lanlenor.valuetainment.ui.leavereview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackResponse
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.FeedbackUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class LeaveReviewViewModel(
    private val feedbackUseCase: FeedbackUseCase,
    private val chatUseCase: ChatsUseCase
) : ViewModel() {

    /**
     * A StateFlow, so a new collector immediately receives the current loading value.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Has no replay, so a response emitted while nothing is collecting is not delivered later.
     */
    private val _feedbackResult = MutableSharedFlow<FeedbackResponse>()
    val feedbackResult: SharedFlow<FeedbackResponse> = _feedbackResult

    /**
     * Set before the request starts, so it holds the attempted rating even when the feedback call
     * fails.
     */
    var lastFeedbackRating: Float? = null
        private set

    fun submitVideoCallFeedback(callId: String, feedbackRequest: FeedbackRequest) {
        // Null when the request has no expertCall, which clears any rating kept from an earlier
        // submission.
        lastFeedbackRating = feedbackRequest.expertCall?.rating
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.emit(true)
            val result = feedbackUseCase.execute(callId, feedbackRequest)
            when (result) {
                is OperationResult.Error -> {
                    // Loading is cleared before the response is emitted, so it already reads false
                    // when the response reaches a collector.
                    _loading.emit(false)
                    _feedbackResult.emit(FeedbackResponse(false, result.message))
                }

                is OperationResult.Success -> {
                    _loading.emit(false)
                    // A success with no data is still reported as a response built with false and
                    // the result's message, the same shape as an error.
                    _feedbackResult.emit(result.data ?: FeedbackResponse(false, result.message))
                }

                else -> {}
            }
        }

    }

    fun submitChatFeedback(messageId: String, rating: Float, feedback: String?) {
        lastFeedbackRating = rating
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.emit(true)
            when (val result = chatUseCase.chatFeedback(messageId, rating, feedback)) {
                is OperationResult.Error -> {
                    _loading.emit(false)
                    // The error's message is dropped here, and a fixed text is sent instead.
                    _feedbackResult.emit(FeedbackResponse(false, "Unexpected Error"))
                }

                is OperationResult.Success -> {
                    _loading.emit(false)
                    _feedbackResult.emit(FeedbackResponse(true, "Success"))
                }

                else -> {}
            }
        }
    }

}
