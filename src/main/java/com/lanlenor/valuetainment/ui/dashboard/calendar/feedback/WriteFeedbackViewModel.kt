/*
 * Submits feedback either for a video call or for a quick question, and reports progress and
 * outcome to the UI through two flows. Each submit call launches a coroutine in viewModelScope,
 * raises the shared loading flag, runs the matching use case, then lowers the flag and emits one
 * FeedbackResponse or null. Both submit paths write to the same two flows, so observers cannot
 * tell which kind of submission produced a result.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.toFeedbackResponse
import com.lanlenor.valuetainment.domain.FeedbackUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionFeedbackUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WriteFeedbackViewModel(
    private val feedbackUseCase: FeedbackUseCase,
    private val questionFeedbackUseCase: QuickQuestionFeedbackUseCase
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    /**
     * With no replay, a result reaches only collectors subscribed at the moment it is emitted, and
     * a late subscriber never sees earlier results.
     */
    private val _feedbackResult = MutableSharedFlow<FeedbackResponse?>()
    val feedbackResult: SharedFlow<FeedbackResponse?> = _feedbackResult

    fun submitVideoCallFeedback(callId: String, feedbackRequest: FeedbackRequest) {
        viewModelScope.launch {
            // There is one flag for both methods, so with overlapping submissions the first one to
            // finish sets it back to false.
            _loading.emit(true)
            when (val result = feedbackUseCase.execute(callId, feedbackRequest)) {
                is OperationResult.Error ->  {
                    // Loading is cleared before the result is emitted, so a collector reacting to
                    // the result already sees loading as false.
                    _loading.emit(false)
                    // A failure becomes a response with false and the error message, so the UI
                    // handles both outcomes through the single result flow.
                    _feedbackResult.emit(FeedbackResponse(false, result.message))
                }
                is OperationResult.Success -> {
                    _loading.emit(false)
                    _feedbackResult.emit(result.data)
                }
            }
        }
    }

    fun submitQuickQuestionFeedback(questionId: String, feedbackRequest: QuickQuestionFeedbackRequest) {
        viewModelScope.launch {
            _loading.emit(true)
            when (val result = questionFeedbackUseCase.execute(questionId, feedbackRequest)) {
                is OperationResult.Error ->  {
                    _loading.emit(false)
                    _feedbackResult.emit(FeedbackResponse(false, result.message))
                }
                is OperationResult.Success -> {
                    _loading.emit(false)
                    // Null success data gives a null emission instead of a mapped response.
                    _feedbackResult.emit(result.data?.toFeedbackResponse())
                }
            }
        }
    }
}
