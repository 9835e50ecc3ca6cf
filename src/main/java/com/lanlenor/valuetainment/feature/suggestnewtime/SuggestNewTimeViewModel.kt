/*
 * Backs the screen where a scheduled call is moved to a new time: it loads availability and
 * policy, holds the chosen slot and sends the suggestion. Availability comes in two stages. A
 * first request for nowMillis to monthFromNowMillis fills expertAvailability. Only if that
 * succeeds does a second request for monthFromNowMillis to nextMonthEndMillis merge its days into
 * the same state. The expert and individual paths differ only in which use case they call.
 * callEntity and descriptionText should be set, and a time chosen through setRescheduleTime,
 * before suggestNewTime reads them.
 */
package com.lanlenor.valuetainment.feature.suggestnewtime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.dashboard.calendar.model.PolicyResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.SuggestCall
import com.lanlenor.valuetainment.data.dashboard.calendar.model.SuggestNewTimeRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.SuggestNewTimeResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityChecker
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceEntity
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityForExpertsUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.SuggestDateTimeUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SuggestNewTimeViewModel(
    private val expertAvailabilityUseCase:ExpertAvailabilityUseCase,
    private val expertAvailabilityForExpertsUseCase: ExpertAvailabilityForExpertsUseCase,
    private val suggestDateTimeUseCase: SuggestDateTimeUseCase,
    private val deviceInformationUseCase: DeviceInformationUseCase
) : ViewModel() {

    /**
     * Workflow value passed to every expert-side availability request in this class.
     */
    private val ExpertAvailabilityWorkflow="time_change"

    /**
     * Set from outside: suggestNewTime reads the call id from it and validatingDay reads the call
     * duration.
     */
    var callEntity: ScheduledCallsEntity? = null
    /**
     * Optional note sent with the suggestion; it may stay null.
     */
    var descriptionText: String? = null

    /**
     * One-off events such as the time slots for a picked day. The flow has no replay, so an event
     * emitted while nothing collects is dropped.
     */
    private val mutableSideEffects = MutableSharedFlow<SuggestNewTimeSideEffect>()
    val sideEffect = mutableSideEffects.asSharedFlow()

    /**
     * Holds the merged availability; null means not loaded yet or the last fetch failed.
     */
    private val _expertAvailability: MutableStateFlow<ExpertAvailabilityEntity?> =
        MutableStateFlow(null)
    val expertAvailability = _expertAvailability.asStateFlow()

    private val _loadingState: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    /**
     * Stays empty until setRescheduleTime runs; suggestNewTime sends whatever value it holds at
     * that moment.
     */
    private val _selectedRescheduleTime = MutableStateFlow<String>("")
    val selectedRescheduleTime: StateFlow<String> = _selectedRescheduleTime

    /**
     * Null until getPolicy gets a result, and set back to null after an error.
     */
    private val _policy: MutableStateFlow<PolicyResponse?> =
        MutableStateFlow(null)
    val policyResponse: StateFlow<PolicyResponse?> = _policy

    /**
     * Without replay, each result reaches only the collectors that are active when it is emitted.
     */
    private val _suggestNewTimeResponse = MutableSharedFlow<OperationResult<SuggestNewTimeResponse>>()
    val suggestNewTimeResponse: SharedFlow<OperationResult<SuggestNewTimeResponse>> = _suggestNewTimeResponse

    /**
     * The request is built before the coroutine starts, so it captures the time and description as
     * they are now; later changes do not alter a suggestion already sent.
     */
    fun suggestNewTime() {
        val callId = callEntity?.id ?:""
        val suggestNewTimeRequest = SuggestNewTimeRequest(
            SuggestCall(
                selectedRescheduleTime.value,
                descriptionText
            )
        )
        viewModelScope.launch {
            // Loading covers only the single suspend call; it is cleared before the result is
            // emitted.
            _loadingState.value = true
            val response = suggestDateTimeUseCase.suggestNewTime(callId, suggestNewTimeRequest)
            _loadingState.value = false
            _suggestNewTimeResponse.emit(response)
        }
    }

    /**
     * Emitting to a StateFlow sets its value; emitting the same string again does not notify
     * collectors.
     */
    fun setRescheduleTime(dateTime: String) {
        viewModelScope.launch {
            _selectedRescheduleTime.emit(dateTime)
        }
    }

    fun getExpertAvailability(request: ExpertAvailabilityChecker) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loadingState.value = true
            when (val result = expertAvailabilityUseCase.execute(
                request.expertId,
                request.nowMillis,
                request.monthFromNowMillis,
                request.callDuration
            )) {
                is OperationResult.Success -> {
                    // An OperationResult.Success alone is not enough: the body's status must also
                    // match the SUCCESS type, or the availability is cleared.
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        _expertAvailability.value = result.data?.data?.expertAvailability
                        // Starts a separate coroutine that this one does not wait for, so loading
                        // turns false at the end of this block while the second-month request may
                        // still be running.
                        completeIndividualAvailabilityCheck(request)
                    } else {
                        _expertAvailability.value = null
                    }
                }

                is OperationResult.Error -> {
                    _expertAvailability.value = null
                }
            }
            _loadingState.value = false
        }
    }

    /**
     * Same flow as getExpertAvailability, but the request uses no expertId and carries the
     * workflow value.
     */
    fun getExpertAvailabilityForExpert(request: ExpertAvailabilityChecker) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loadingState.value = true
            when (val result = expertAvailabilityForExpertsUseCase.execute(
                request.nowMillis,
                request.monthFromNowMillis,
                request.callDuration,
                ExpertAvailabilityWorkflow
            )) {
                is OperationResult.Success -> {
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        _expertAvailability.value = result.data?.data?.expertAvailability
                        completeExpertAvailabilityCheck(request)
                    } else {
                        _expertAvailability.value = null
                    }
                }

                is OperationResult.Error -> {
                    _expertAvailability.value = null
                }
            }
            _loadingState.value = false
        }
    }

    /**
     * Second stage. With a first window from now to monthFromNow, this asks for monthFromNow to
     * nextMonthEnd, and those days are merged into the first month's days already in state.
     */
    private fun completeIndividualAvailabilityCheck(request: ExpertAvailabilityChecker) {
        viewModelScope.launch {
            val result = expertAvailabilityUseCase.execute(
                request.expertId,
                request.monthFromNowMillis,
                request.nextMonthEndMillis,
                request.callDuration
            )

            if (result is OperationResult.Success) {
                if (result.data?.status == OperationResultType.SUCCESS.type) {
                    val additionalData = result.data?.data?.expertAvailability
                    if (additionalData != null) {
                        // update applies the change atomically. If the state became null in the
                        // meantime, copy on null gives null, so nothing is merged. A failed second
                        // stage is ignored and the first-month data stays.
                        _expertAvailability.update { currentState ->
                            currentState?.copy(
                                days = currentState.merge(additionalData.days)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Expert-side counterpart of completeIndividualAvailabilityCheck, using the same merge.
     */
    private fun completeExpertAvailabilityCheck(request: ExpertAvailabilityChecker) {
        viewModelScope.launch {
            val result = expertAvailabilityForExpertsUseCase.execute(
                request.monthFromNowMillis,
                request.nextMonthEndMillis,
                request.callDuration,
                ExpertAvailabilityWorkflow
            )

            if (result is OperationResult.Success) {
                if (result.data?.status == OperationResultType.SUCCESS.type) {
                    val additionalData = result.data?.data?.expertAvailability
                    if (additionalData != null) {
                        _expertAvailability.update { currentState ->
                            currentState?.copy(
                                days = currentState.merge(additionalData.days)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a role equal to UserType.EXPERT.type gets the expert policy; any other role, including
     * null, gets the individual policy.
     */
    fun getPolicy(userRole: String?) {
        viewModelScope.launch {
            val result = if (userRole == UserType.EXPERT.type) {
                expertAvailabilityForExpertsUseCase.getExpertPolicy()
            } else {
                expertAvailabilityUseCase.getIndividualPolicy()
            }

            // Only Success and Error are handled; any other result leaves the current policy
            // unchanged.
            if (result is OperationResult.Success)
                _policy.emit(result.data)
            else {
                if (result is OperationResult.Error)
                    _policy.emit(null)
            }
        }
    }

    /**
     * Builds a device entity from the platform name, the current zone id from Utils, the given id
     * and a fixed number, then passes it to the use case. The use case's result is not used.
     */
    fun putDeviceInformation(deviceId:String){
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()){
            val deviceInformationEntity= DeviceEntity(
                "Android",
                Utils.getCurrentZoneId(),
                deviceId,
                167
            )
            deviceInformationUseCase.execute(deviceInformationEntity)
        }
    }

    /**
     * Asks for a single day by passing selectedDate as both the start and the end of the range.
     */
    fun validatingDay(selectedDate:String){
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loadingState.value = true
            // Falls back to a fixed duration string when there is no call entity or it has no
            // duration.
            val timeDuration=callEntity?.scheduledCallDuration ?:"15"
            // Availability for the single selected day
            val result = expertAvailabilityForExpertsUseCase.execute(
                selectedDate,
                selectedDate,
                timeDuration,
                ExpertAvailabilityWorkflow
            )
            when (result) {
                is OperationResult.Success -> {
                    val timeData = result.data?.data?.expertAvailability
                    // Only the first returned day is used. Unlike the other fetches, the status
                    // field is not checked, and no event is sent when no days come back.
                    val dayData=timeData?.days?.firstOrNull()
                    if (dayData!=null){
                        mutableSideEffects.emit(SuggestNewTimeSideEffect.ShowTimeSlots(dayData.availableTime))
                    }
                }
                is OperationResult.Error -> {
                    // An error here clears the whole availability, not just the selected day.
                    _expertAvailability.value = null
                }
            }
            _loadingState.value = false
        }
    }
}
