/*
 * Backs a screen for one scheduled call. It loads the call's detail, cancels it, joins its video
 * session, answers reschedule requests and sends feedback, each through its own use case inside
 * viewModelScope. The loaded detail also sets scheduledCall, and cancelCall and
 * responseCallRescheduling read their ids from it. Calling them before a successful load sends
 * empty-string ids. Each request raises loading before the call and lowers it once a handled
 * result arrives. Results reach the UI through a mix of StateFlow, SharedFlow, SingleLiveEvent and
 * LiveData.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.SingleLiveEvent
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationCall
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CallDetailResponse
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.domain.CallDetailUseCase
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.FeedbackUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class CallDetailViewModel(
    private val confirmRescheduledVideoCallUseCase: ConfirmRescheduledVideoCallUseCase,
    private val joinVideoCallUseCase: JoinVideoCallUseCase,
    private val expertAvailabilityUseCase: ExpertAvailabilityUseCase,
    private val callDetailUseCase: CallDetailUseCase,
    private val feedbackUseCase: FeedbackUseCase
) : ViewModel()
{
    /**
     * Stays null until a load succeeds, and is set back to null when a load fails, so observers
     * cannot tell "not loaded yet" from "failed" by value alone.
     */
    private val _callDetail: MutableStateFlow<CallDetailResponse?> = MutableStateFlow(null)
    val callDetail: StateFlow<CallDetailResponse?> get() = _callDetail
    /**
     * Carries null for both a request error and a server status other than SUCCESS, so observers
     * must treat null as a failed join.
     */
    private val _videoCallData: SingleLiveEvent<JoinVideCallEntity?> = SingleLiveEvent()
    val videoCallData: SingleLiveEvent<JoinVideCallEntity?> get() = _videoCallData
    /**
     * Holds the whole OperationResult, success or error, so the collector decides how to show each
     * case. It stays null until the first cancel.
     */
    private val _cancellationResponse: MutableStateFlow<OperationResult<CancellationResponse>?> =
        MutableStateFlow(null)
    val cancellationResponse: StateFlow<OperationResult<CancellationResponse>?> get() = _cancellationResponse
    /**
     * Only ever posted true. Every failure path posts to _onErrorConfirmResult instead.
     */
    private val _callConfirmationResult = SingleLiveEvent<Boolean?>()
    val callConfirmationResult get() = _callConfirmationResult
    /**
     * May receive null when the server replies without success == true and gives no message, so
     * observers must handle a null string.
     */
    private val _onErrorConfirmResult = MutableLiveData<String>()
    val onErrorConfirmResult: LiveData<String> get() = _onErrorConfirmResult
    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> get() = _loading
    /**
     * Has no replay or buffer, so a feedback result emitted while nothing is collecting is
     * dropped.
     */
    private val _feedbackResult = MutableSharedFlow<FeedbackResponse?>()
    val feedbackResult: SharedFlow<FeedbackResponse?> get() = _feedbackResult
    /**
     * Filled from expert_call on each successful load; the cancel and reschedule requests take
     * their ids from it.
     */
    var scheduledCall: ScheduledCallsEntity? = null

    init {
        Timber.d("CallDetailViewModel Init")
    }

    /**
     * Runs on viewModelScope's default dispatcher with a plain launch. An error is turned into
     * FeedbackResponse(success = false, message) so collectors handle a single type.
     */
    fun submitFeedback(callId: String, feedbackRequest: FeedbackRequest) {
        viewModelScope.launch {
            _loading.emit(true)
            feedbackUseCase.execute(callId, feedbackRequest).let { result ->
                if (result is OperationResult.Error) {
                    _loading.emit(false)
                    _feedbackResult.emit(FeedbackResponse(success = false, message = result.message))
                } else if (result is OperationResult.Success) {
                    _loading.emit(false)
                    _feedbackResult.emit(result.data)
                }

            }
        }
    }

    /**
     * Runs on Dispatchers.IO via launchWithHandler. Success both publishes the detail and updates
     * scheduledCall.
     */
    fun loadCallDetail(userType: String, callId: String) {
        viewModelScope.launchWithHandler(
            Dispatchers.IO,
            tag = viewModelTag()
        ) {
            this@CallDetailViewModel._loading.emit(true)
            val response = callDetailUseCase(userType = userType, callId = callId)
            when (response) {
                is OperationResult.Error -> {
                    _loading.emit(false)
                    _callDetail.emit(null)
                    Log.d("loadCallDetail", "Error ${response.exception}")
                }
                is OperationResult.Success -> {
                    _loading.emit(false)
                    _callDetail.emit(response.data)
                    // If the response has no data, scheduledCall becomes null, and later cancel or
                    // reschedule calls fall back to "" ids.
                    scheduledCall = response.data?.expert_call
                    Log.d("loadCallDetail", "Success ${response.code}")
                }
            }

        }
    }

    /**
     * Cancels the call held in scheduledCall, sending an empty string inside CancellationCall.
     * Loading is lowered before the result is stored, whatever its type.
     */
    fun cancelCall(role: String){
        viewModelScope.launchWithHandler(
            Dispatchers.IO,
            tag = viewModelTag()
        ) {
            _loading.emit(true)
            val response = expertAvailabilityUseCase.requestCallCancellation(
                userRole = role,
                callId = scheduledCall?.id ?: "",
                request = CancellationRequest(
                    CancellationCall("")
                )
            )
            _loading.emit(false)
            _cancellationResponse.emit(response)
        }
    }

    /**
     * A join counts as successful only when the result is a Success and its body status equals
     * OperationResultType.SUCCESS.type. For example, a Success whose status differs still posts
     * null.
     */
    fun joinVideoCall(userType: String, callId: String){
        viewModelScope.launchWithHandler(Dispatchers.IO, tag = viewModelTag()) {
            _loading.emit(true)
            val response = joinVideoCallUseCase.execute(userType, callId)
            _loading.emit(false)
            if(response is OperationResult.Success){
                if(response.data?.status == OperationResultType.SUCCESS.type){
                    // postValue is used because this block runs on Dispatchers.IO, not the main
                    // thread.
                    _videoCallData.postValue(response.data?.data?.expert_call)
                } else {
                    _videoCallData.postValue(null)
                }
            } else if(response is OperationResult.Error){
                _videoCallData.postValue(null)
            }

        }
    }

    /**
     * Sends the user's answer for the reschedule attached to scheduledCall. Both ids become ""
     * when no detail was loaded or it has no reschedulingDetails.
     */
    fun responseCallRescheduling(userType: String, response: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, tag = viewModelTag()) {
            _loading.emit(true)
            val result = confirmRescheduledVideoCallUseCase.responseCallRescheduling(
                userRole = userType,
                callId = scheduledCall?.id ?: "",
                rescheduleId = scheduledCall?.reschedulingDetails?.id ?: "",
                response = response,
            )
            _loading.emit(false)
            if (result is OperationResult.Success){
                if(result.data?.success == true){
                    _callConfirmationResult.postValue(true)
                } else {
                    _onErrorConfirmResult.postValue(null)
                }
            } else if (result is OperationResult.Error){
                val gson = Gson()
                // The error body is read as JSON into ErrorResponse, and its message reaches
                // observers; without a readable body the result's own message is used.
                val errorResponse = runCatching {
                    // Any exception while reading or parsing the body becomes null here, so the
                    // fallback to result.message applies.
                    gson.fromJson(result.exception?.charStream(), ErrorResponse::class.java)
                }.getOrNull()
                _onErrorConfirmResult.postValue(errorResponse?.message ?: result.message)
            }

        }
    }

    /**
     * Takes its ids as arguments instead of reading scheduledCall, so it does not depend on a
     * prior load. Unlike responseCallRescheduling, it runs without launchWithHandler and posts
     * result.message on error without parsing the error body.
     */
    fun responseSuggestedNewTimeCall(
        callId: String,
        rescheduleId: String,
        response: String
    ) {
        viewModelScope.launch {
            _loading.emit(true)
            val result = confirmRescheduledVideoCallUseCase.responseSuggestedNewTimeCall(
                callId = callId,
                suggestedId = rescheduleId,
                response = response
            )
            _loading.emit(false)
            when (result) {
                is OperationResult.Success -> {
                    if (result.data?.success == true) {
                        _callConfirmationResult.postValue(true)
                    } else {
                        _onErrorConfirmResult.postValue(null)
                    }
                }
                is OperationResult.Error -> _onErrorConfirmResult.postValue(result.message)
            }
        }
    }
}
