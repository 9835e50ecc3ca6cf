/*
 * Drives a video call screen: each public method starts a coroutine, calls one use case, and turns
 * its OperationResult into LiveData values or side effects that the screen observes. Ending a call
 * posts an end flag and, when the call is finished or the request fails, fetches call details to
 * emit one Finish side effect. Feedback is offered only to individual users. Extra-time requests
 * and answers move requestExtraTimeStatus between states, and incoming notifications go to the
 * expert or user handler by status. Error bodies are read by parsing them with Gson into
 * ErrorResponse.
 */
package com.lanlenor.valuetainment.ui.videocall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.SingleLiveEvent
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.twilio.model.ExtraTimeConfirmationEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideoCallResponse
import com.lanlenor.valuetainment.data.twilio.model.TimeAdditionResponse
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse
import com.lanlenor.valuetainment.domain.CallDetailUseCase
import com.lanlenor.valuetainment.domain.EndCallForAllUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.domain.RequestExtraTimeUseCase
import com.lanlenor.valuetainment.domain.TimeAdditionAnswerUseCase
import com.lanlenor.valuetainment.ui.videocall.base.VideoCallExtraTimeUI
import com.lanlenor.valuetainment.ui.videocall.utils.ExtraTimeNotificationPayload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class VideoCallViewModel(
    private val videoCallUseCase: JoinVideoCallUseCase,
    private val endCallForAllUseCase: EndCallForAllUseCase,
    private val requestExtraTimeUseCase: RequestExtraTimeUseCase,
    private val timeAdditionAnswerUseCase: TimeAdditionAnswerUseCase,
    private val callDetailUseCase: CallDetailUseCase
) : ViewModel() {

    /**
     * Created with no replay and no buffer, so a Finish emitted while nothing is collecting is
     * dropped rather than delivered later.
     */
    private var _sideEffect = MutableSharedFlow<VideoCallSideEffects>()
    val sideEffect: SharedFlow<VideoCallSideEffects> = _sideEffect.asSharedFlow()

    private var _videoCallData = MutableLiveData<JoinVideCallEntity>()
    val videoCallData: LiveData<JoinVideCallEntity> = _videoCallData

    private val _errorResponse = MutableLiveData<String>()
    val errorResponse: LiveData<String> = _errorResponse

    private var _callEnded = MutableLiveData<Boolean>()
    val callEnded: LiveData<Boolean> = _callEnded

    private var _errorEndCall = MutableLiveData<Boolean>()
    val errorEndCall: LiveData<Boolean> = _errorEndCall

    /**
     * Written by three paths: requestExtraTime on success or error,
     * timeAdditionalConfirmationResponse on error, and updateExtraTimeStatus from the screen.
     */
    private val _requestExtraTimeStatus = SingleLiveEvent<VideoCallExtraTimeUI.ExtraTimeStatus>()
    val requestExtraTimeStatus = _requestExtraTimeStatus

    private val _extraTimeHandlerExpert = MutableLiveData<ExtraTimeNotificationPayload>()
    val extraTimeHandlerExpert: LiveData<ExtraTimeNotificationPayload> = _extraTimeHandlerExpert

    private val _extraTimeHandlerUser = MutableLiveData<ExtraTimeNotificationPayload>()
    val extraTimeHandlerUser: LiveData<ExtraTimeNotificationPayload> = _extraTimeHandlerUser

    private val _extraTimeConfirmation = MutableLiveData<Boolean>()
    val extraTimeConfirmation: LiveData<Boolean> = _extraTimeConfirmation

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    fun getVideoCallDataInfo(userType: String, callId: String) {
        // The work runs on Dispatchers.IO, so every LiveData update below uses postValue rather
        // than setting value directly.
        viewModelScope.launchWithHandler(Dispatchers.IO, tag = this.viewModelTag()) {
            when (val result = videoCallUseCase.execute(userType, callId)) {
                is OperationResult.Success -> {
                    // A safe cast: if the payload is not a JoinVideoCallResponse, data is null,
                    // the status check fails, and the else branch runs.
                    val data = result.data as? JoinVideoCallResponse
                    if (data?.status == OperationResultType.SUCCESS.type) {
                        // The chain can still post null when the response has no data or no
                        // expert_call.
                        _videoCallData.postValue(
                            result.data?.data?.expert_call
                        )
                    } else {
                        // Posts null, not a text, so observers of errorResponse must handle a null
                        // message.
                        _errorResponse.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    // Unlike the extra-time methods, this parse is not wrapped in runCatching, so
                    // a parse failure is left to launchWithHandler's handling.
                    val jsonError = Gson().fromJson(
                        result.exception?.charStream(),
                        ErrorResponse::class.java
                    )
                    // A message is posted only when the parsed status equals the ERROR type; any
                    // other status leaves the screen without an error update.
                    if (jsonError.status == OperationResultType.ERROR.type) {
                        _errorResponse.postValue(jsonError.message)
                    }
                }
            }
        }
    }

    fun endCallForAll(userType: String, callId: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, tag = this.viewModelTag()) {
            when (val result = endCallForAllUseCase.execute(userType, callId)) {
                is OperationResult.Success -> {
                    Timber.tag("EndCallForAllDebug").d("Operation Success")
                    val data = result.data as? VideoCallConfirmationResponse
                    if (data?.status == OperationResultType.SUCCESS.type) {
                        Timber.tag("EndCallForAllDebug").d("Status Success")
                        // Only the literal "finished" counts as ended; for example, "in_progress"
                        // takes the else branch and posts false.
                        val status = result.data?.data?.expert_call?.callStatus
                        if (status == "finished") {
                            Timber.tag("EndCallForAllDebug").d("Status finished")
                            // callEnded is posted before the details request, so the screen can
                            // react before the Finish side effect arrives.
                            _callEnded.postValue(true)
                            checkIfCallReviewable(userType, callId)
                        } else {
                            // The server accepted the request but the call is not finished, so no
                            // Finish side effect is emitted on this path.
                            _callEnded.postValue(false)
                        }
                    } else {
                        // False here means the server answered with a non-success status, while
                        // true at the error branch means the request itself failed.
                        _errorEndCall.postValue(false)
                    }
                }
                is OperationResult.Error -> {
                    _errorEndCall.postValue(true)
                    Timber.tag("EndCallForAllDebug").d("Operation Result Error")
                    // Call details are still fetched after a failed end request, so the screen can
                    // still get a Finish event.
                    checkIfCallReviewable(userType, callId)
                }
            }
        }
    }

    /**
     * A suspend function, so it runs inside the caller's IO coroutine. Each call emits exactly one
     * Finish, whichever branch is taken.
     */
    private suspend fun checkIfCallReviewable(userType: String, callId: String) {
        Timber.tag("EndCallForAllDebug").d("checkIfCallReviewable")
        val result = callDetailUseCase.invoke(userType, callId)
        when (result) {
            is OperationResult.Error -> {
                Timber.tag("EndCallForAllDebug").d("Error")
                // Without call details there is no data for a feedback dialog, so it finishes with
                // no feedback and null data.
                _sideEffect.emit(VideoCallSideEffects.Finish(false, null))
            }
            is OperationResult.Success -> {
                Timber.tag("EndCallForAllDebug").d("Success")
                if (userType == UserType.INDIVIDUAL.type) {
                    // Show feedback dialog only for individual users
                    val callData = result.data?.expert_call
                    // A missing call or a null askForFeedback both count as false.
                    val showFeedback = callData?.askForFeedback ?: false
                    Timber.tag("EndCallForAllDebug").d("VideoCallEvents askForFeedback ${callData?.askForFeedback}")
                    // The call data is passed along so the screen has what the feedback dialog
                    // needs.
                    _sideEffect.emit(VideoCallSideEffects.Finish(showFeedback, result.data?.expert_call))
                } else {
                    // Other user types finish without the feedback dialog
                    _sideEffect.emit(VideoCallSideEffects.Finish(false))
                }
            }
        }
    }

    fun requestExtraTime(callId: String, timeAddition: Int) {
        // No dispatcher is given, so this runs on viewModelScope's default Main dispatcher;
        // postValue still works there.
        viewModelScope.launch {
            // Loading is switched on before the request and off after both result branches.
            _loading.postValue(true)
            when (val result = requestExtraTimeUseCase.execute(callId, timeAddition)) {
                is OperationResult.Success -> {
                    val data = result.data as? TimeAdditionResponse
                    if (data?.status == OperationResultType.SUCCESS.type) {
                        // A successful request waits for the other side to confirm before any time
                        // is added.
                        _requestExtraTimeStatus.postValue(VideoCallExtraTimeUI.ExtraTimeStatus.WAITING_CONFIRMATION)
                    } else {
                        _errorResponse.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    // runCatching turns a missing or malformed error body into null, so the status
                    // check below fails quietly.
                    val jsonError = runCatching { Gson().fromJson(
                        result.exception?.charStream(),
                        ErrorResponse::class.java
                    ) }.getOrNull()
                    // If parsing gave null or another status, only loading is reset at the end.
                    if (jsonError?.status == OperationResultType.ERROR.type) {
                        _errorResponse.postValue(jsonError?.message)
                        // On a server error the status is set to REQUESTED alongside the error
                        // message.
                        _requestExtraTimeStatus.postValue(VideoCallExtraTimeUI.ExtraTimeStatus.REQUESTED)
                    }
                }
            }
            _loading.postValue(false)
        }
    }

    fun timeAdditionalConfirmationResponse(callId: String, timeAdditionId: String, answer: String) {
        viewModelScope.launch {
            when (
                val result =
                    timeAdditionAnswerUseCase.execute(callId, timeAdditionId, ExtraTimeConfirmationEntity(answer))
            ) {
                is OperationResult.Success -> {
                    val data = result.data as? TimeAdditionResponse
                    if (data?.status == OperationResultType.SUCCESS.type) {
                        val timeStatus = result.data?.data?.time_addition?.status
                        // When the extra time has been confirmed
                        if (timeStatus == "confirmed") {
                            _extraTimeConfirmation.postValue(true)
                        }
                    }
                }
                is OperationResult.Error -> {
                    val jsonError = runCatching { Gson().fromJson(
                        result.exception?.charStream(),
                        ErrorResponse::class.java
                    ) }.getOrNull()
                    if (jsonError?.status == OperationResultType.ERROR.type) {
                        _errorResponse.postValue(jsonError?.message)
                        // On a server error the extra-time status is reset to IDL.
                        _requestExtraTimeStatus.postValue(VideoCallExtraTimeUI.ExtraTimeStatus.IDL)
                    }
                }
            }
        }
    }

    fun updateExtraTimeStatus(status: VideoCallExtraTimeUI.ExtraTimeStatus) {
        // Sets the value synchronously, unlike postValue elsewhere, so this must be called on the
        // main thread.
        _requestExtraTimeStatus.value = status
    }

    /**
     * Routes an extra-time notification: pending requests go to the expert handler,
     * any other status goes to the user handler.
     */
    fun handleSilentNotification(payload: ExtraTimeNotificationPayload) {
        if (payload.time_addition_status == "pending") {
            _extraTimeHandlerExpert.postValue(payload)
        } else {
            _extraTimeHandlerUser.postValue(payload)
        }
    }

    /**
     * Emits Finish without fetching call details, so no feedback dialog and no call data are
     * passed.
     */
    fun onCallDisconnected() {
        viewModelScope.launch {
            // Call finishes without showing a dialog
            _sideEffect.emit(VideoCallSideEffects.Finish(false))
        }
    }
}
