/*
 * Backs an expert's call detail screen by loading a call's details, cancelling it, joining its
 * video call, answering a reschedule request, confirming a call and blocking a user, each through
 * its own use case. Callers must set scheduledCall before cancelCall or responseCallRescheduling,
 * because both read ids from it. Most requests set the shared loading flow to true before calling
 * the use case and back to false once a result arrives; onBlockUser leaves it alone. Details,
 * cancellation and block state are exposed as StateFlows, while video call data and confirmation
 * outcomes go out as one-shot events or LiveData. responseCallRescheduling and confirmVideoCall
 * report to the same success and error streams.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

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
import com.lanlenor.valuetainment.data.chat.model.BlockResponse
import com.lanlenor.valuetainment.data.chat.model.BlockUiState
import com.lanlenor.valuetainment.data.chat.model.getAsFail
import com.lanlenor.valuetainment.data.chat.model.getAsSuccess
import com.lanlenor.valuetainment.data.chat.model.isFail
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationCall
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CallDetailResponse
import com.lanlenor.valuetainment.data.twilio.model.CallStatusEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideoCallResponse
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse
import com.lanlenor.valuetainment.domain.CallDetailUseCase
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ExpertCallDetailViewModel(
    private val chatsUseCase: ChatsUseCase,
    private val confirmRescheduledVideoCallUseCase: ConfirmRescheduledVideoCallUseCase,
    private val joinVideoCallUseCase: JoinVideoCallUseCase,
    private val expertAvailabilityUseCase: ExpertAvailabilityUseCase,
    private val callDetailUseCase: CallDetailUseCase,
    private val confirmVideoCallUseCase: ConfirmVideoCallUseCase

) : ViewModel() {

    init {
        Timber.d("ExpertCallDetailViewModel Init")
    }

    /**
     * Set by the caller. cancelCall and responseCallRescheduling read ids from it, and send an
     * empty string for any id they cannot reach because a value on the way is null.
     */
    var scheduledCall: ScheduledCallsEntity? = null
    private val _callDetail = MutableStateFlow<CallDetailResponse?>(null)
    val callDetail: StateFlow<CallDetailResponse?> = _callDetail
    /**
     * A one-shot event that is posted from an IO coroutine. It holds the expert call data on
     * success and null on any failure.
     */
    private val _videoCallData: SingleLiveEvent<JoinVideCallEntity?> =
        SingleLiveEvent()
    val videoCallData: SingleLiveEvent<JoinVideCallEntity?> =
        _videoCallData
    private val _cancellationResponse =
        MutableStateFlow<OperationResult<CancellationResponse>?>(null)
    val cancellationResponse: StateFlow<OperationResult<CancellationResponse>?> =
        _cancellationResponse
    /**
     * Posted only as true, when a confirmation or reschedule answer succeeds. Failures go to
     * _onErrorConfirmResult instead.
     */
    private val _callConfirmationResult: SingleLiveEvent<Boolean?> =
        SingleLiveEvent()
    val callConfirmationResult: SingleLiveEvent<Boolean?> =
        _callConfirmationResult
    /**
     * Holds the server or result message on error. It holds null when the request returned
     * normally but reported no success.
     */
    private val _onErrorConfirmResult = MutableLiveData<String?>()
    val onErrorConfirmResult: LiveData<String?> get() = _onErrorConfirmResult
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _blockUser = MutableStateFlow<BlockUiState?>(null)
    val blockUser: StateFlow<BlockUiState?> = _blockUser.asStateFlow()
    /**
     * Sets Loading first, then collects the use case flow in viewModelScope, so the collection
     * stops when the view model is cleared. Each call starts a new collection. One onEach stage
     * handles success and a separate one handles failure.
     */
    fun onBlockUser(userId: String) {
        _blockUser.value = BlockUiState.Loading
        chatsUseCase.blockUser(userId)
            .onEach {
                if (it.isSuccess) {
                    // The success data is cast to BlockResponse, and only its success flag reaches
                    // the UI state.
                    val response = it.getAsSuccess().data as BlockResponse
                    _blockUser.value = BlockUiState.Result(response.success)
                }
            }
            .onEach {
                if(it.isFail){
                    _blockUser.value = BlockUiState.Error(it.getAsFail().message)
                }
            }
            .launchIn(viewModelScope)
    }
    /**
     * Emits the loaded detail on success. On error it emits null, which clears any earlier detail
     * the screen was showing.
     */
    fun loadCallDetail(userType: String, callId: String) {
        viewModelScope.launch {
            _loading.emit(true)
            val result = callDetailUseCase.invoke(userType, callId)
            when (result) {
                is OperationResult.Success -> {
                    _loading.emit(false)
                    _callDetail.emit(result.data)
                    Log.d("loadCallDetail", "Success " + result.code)
                }
                is OperationResult.Error -> {
                    _loading.emit(false)
                    _callDetail.emit(null)
                    Log.d("loadCallDetail", "Error " + result.exception)
                }

                else -> {}
            }
        }
    }

    fun cancelCall(role: String) {
        viewModelScope.launch {
            _loading.emit(true)
            // Uses an empty id when no scheduledCall has been set.
            val scheduledCallID = scheduledCall?.id ?: ""
            // The cancellation body always carries an empty string, not a value supplied by the
            // caller.
            val body = CancellationRequest(CancellationCall(""))
            val result = expertAvailabilityUseCase.requestCallCancellation(
                role,
                scheduledCallID,
                body
            )
            _loading.emit(false)
            // Emits the whole OperationResult, success or error, so the observer decides how to
            // present it.
            _cancellationResponse.emit(result)
        }
    }

    fun joinVideoCall(userType: String, callId: String) {
        // Runs on Dispatchers.IO through launchWithHandler, tagged with this view model. For that
        // reason the LiveData events below use postValue rather than setValue.
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.emit(true)
            val result = joinVideoCallUseCase.execute(userType, callId)
            _loading.emit(false)
            when (result) {
                is OperationResult.Success -> {
                    // Counts as success only when the response status equals
                    // OperationResultType.SUCCESS.type. Even then, the posted expert_call may be
                    // null if data is missing.
                    if ((result.data as JoinVideoCallResponse?)?.status == OperationResultType.SUCCESS.type) {
                        _videoCallData.postValue((result.data as JoinVideoCallResponse?)?.data?.expert_call)
                    } else {
                        _videoCallData.postValue(null)
                    }
                }

                is OperationResult.Error -> {
                    _videoCallData.postValue(null)
                }

                else -> {}
            }
        }
    }

    fun responseCallRescheduling(userType: String, response: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.emit(true)
            val scheduledCallID = scheduledCall?.id ?: ""
            // The rescheduling id comes from the nested reschedulingDetails, and both ids fall
            // back to an empty string.
            val rescheduledCallId = scheduledCall?.reschedulingDetails?.id ?: ""
            val result = confirmRescheduledVideoCallUseCase.responseCallRescheduling(
                userType,
                scheduledCallID,
                rescheduledCallId,
                response
            )
            _loading.emit(false)
            when (result) {
                is OperationResult.Success -> {
                    // Compares with == true, so a null response or a null success flag counts as
                    // failure.
                    if ((result.data as ReschedulingResponse?)?.success == true) {
                        _callConfirmationResult.postValue(true)
                    } else {
                        // Posting null tells the observer that confirmation failed without a
                        // message.
                        _onErrorConfirmResult.postValue(null)
                    }
                }

                is OperationResult.Error -> {
                    val gson = Gson()
                    // Reads the error body from result.exception as ErrorResponse JSON.
                    // runCatching turns a parse failure into null, and the code then falls back to
                    // result.message.
                    val errorResponse = runCatching {
                        gson.fromJson(result.exception?.charStream(), ErrorResponse::class.java)
                    }.getOrNull()
                    _onErrorConfirmResult.postValue(errorResponse?.message ?: result.message)
                }

                else -> {}
            }
        }
    }

    fun confirmVideoCall(callId: String, status: String) {
        // Set synchronously before launching, so observers see loading before the IO coroutine
        // starts. The reset at the end happens on the IO thread.
        _loading.value = true
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result =
                confirmVideoCallUseCase.execute(callId, CallStatusEntity(status))
            _loading.value = false
            when (result) {
                is OperationResult.Success -> {
                    // Uses the same status check as joinVideoCall, but reports through the
                    // confirmation streams instead of the video call event.
                    if ((result.data as VideoCallConfirmationResponse?)?.status == OperationResultType.SUCCESS.type) {
                        _callConfirmationResult.postValue(true)
                    } else {
                        _onErrorConfirmResult.postValue(null)
                    }
                }

                is OperationResult.Error -> {
                    // Parses the error the same way as responseCallRescheduling: the JSON message
                    // if readable, otherwise result.message.
                    val gson = Gson()
                    val errorResponse = runCatching {
                        gson.fromJson(result.exception?.charStream(), ErrorResponse::class.java)
                    }.getOrNull()
                    _onErrorConfirmResult.postValue(errorResponse?.message ?: result.message)
                }

                else -> {}
            }
        }
    }
}
