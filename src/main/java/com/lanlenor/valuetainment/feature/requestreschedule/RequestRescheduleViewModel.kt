/*
 * Holds the state for rescheduling a scheduled call: the expert's availability calendar, the
 * booking policy, the time slots for one chosen day and the result of the reschedule request.
 * Availability loads in two stages: the first fetch covers now to one month ahead and is published
 * at once, then a second coroutine fetches one month ahead to the next month's end and merges
 * those days into the published value. Callers whose role is not expert go through
 * ExpertAvailabilityUseCase with an expert id, and experts go through
 * ExpertAvailabilityForExpertsUseCase without one. Results reach the screen as StateFlows, while
 * one day's time slots go out once through sideEffect.
 */
package com.lanlenor.valuetainment.feature.requestreschedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.dashboard.calendar.model.PolicyResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityChecker
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceEntity
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityForExpertsUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RequestRescheduleViewModel(
    private val expertAvailabilityUseCase: ExpertAvailabilityUseCase,
    private val expertAvailabilityForExpertsUseCase: ExpertAvailabilityForExpertsUseCase,
    private val deviceInformationUseCase: DeviceInformationUseCase,
) : ViewModel() {

    /**
     * Built with no replay and no buffer, so a ShowTimeSlots event emitted while no collector is
     * subscribed is discarded rather than delivered later.
     */
    private val _sideEffect: MutableSharedFlow<RequestRescheduleSideEffect> = MutableSharedFlow()
    val sideEffect: SharedFlow<RequestRescheduleSideEffect> = _sideEffect.asSharedFlow()
    private val _expertAvailability = MutableStateFlow<ExpertAvailabilityEntity?>(null)
    val expertAvailability: StateFlow<ExpertAvailabilityEntity?> = _expertAvailability.asStateFlow()
    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState.asStateFlow()
    private val _selectedRescheduleTime = MutableStateFlow("")
    val selectedRescheduleTime: StateFlow<String> = _selectedRescheduleTime.asStateFlow()
    private val _policy = MutableStateFlow<PolicyResponse?>(null)
    val policyResponse: StateFlow<PolicyResponse?> = _policy.asStateFlow()
    private val _reschedulingResponse =
        MutableStateFlow<OperationResult<ReschedulingResponse>?>(null)
    val reschedulingResponse: StateFlow<OperationResult<ReschedulingResponse>?> =
        _reschedulingResponse.asStateFlow()
    /**
     * Must be set before validatingDay runs, because that method reads the expert id and call
     * duration from it; if it is null, both go to the use case as empty strings.
     */
    var callEntity: ScheduledCallsEntity? = null
    var descriptionText: String? = null

    /**
     * A coroutine is launched only because emit is a suspend function; the StateFlow skips a value
     * equal to the current one, so choosing the same time twice notifies collectors once.
     */
    fun setRescheduleTime(dateTime: String) {
        viewModelScope.launch {
            _selectedRescheduleTime.emit(dateTime)
        }
    }

    /**
     * loadingState is cleared once this first stage finishes, even though the merge of the second
     * month may still be running in the background.
     */
    fun getExpertAvailability(request: ExpertAvailabilityChecker) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loadingState.value = true
            val result = expertAvailabilityUseCase.execute(
                request.expertId,
                request.nowMillis,
                request.monthFromNowMillis,
                request.callDuration,
            )
            if (result is OperationResult.Success) {
                // A Success wrapper can still carry a non-success status, and that case clears the
                // calendar just as an Error does.
                if (result.data?.status == OperationResultType.SUCCESS.type) {
                    _expertAvailability.value = result.data?.data?.expertAvailability
                    // The second stage starts only after the first has published data, so its
                    // merge has a non-null month to extend.
                    completeIndividualAvailabilityCheck(request)
                } else {
                    _expertAvailability.value = null
                }
            } else if (result is OperationResult.Error) {
                _expertAvailability.value = null
            }
            _loadingState.value = false
        }
    }

    fun getExpertAvailabilityForExpert(request: ExpertAvailabilityChecker) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loadingState.value = true
            val result = expertAvailabilityForExpertsUseCase.execute(
                request.nowMillis,
                request.monthFromNowMillis,
                request.callDuration,
            )
            if (result is OperationResult.Success) {
                if (result.data?.status == OperationResultType.SUCCESS.type) {
                    _expertAvailability.value = result.data?.data?.expertAvailability
                    completeExpertAvailabilityCheck(request)
                } else {
                    _expertAvailability.value = null
                }
            } else if (result is OperationResult.Error) {
                _expertAvailability.value = null
            }
            _loadingState.value = false
        }
    }

    /**
     * Covers the window from monthFromNowMillis to nextMonthEndMillis, which begins where the
     * first fetch ended.
     */
    private fun completeIndividualAvailabilityCheck(
        request: ExpertAvailabilityChecker
    ) {
        viewModelScope.launch {
            val result = expertAvailabilityUseCase.execute(
                request.expertId,
                request.monthFromNowMillis,
                request.nextMonthEndMillis,
                request.callDuration,
            )
            if (result is OperationResult.Success) {
                if (result.data?.status == OperationResultType.SUCCESS.type) {
                    // update re-reads the current value at write time, so the merge uses whatever
                    // the first stage published; an error or a non-success status here leaves the
                    // first month's data as it is, and if the calendar was cleared to null
                    // meanwhile, copy on null keeps it null.
                    result.data?.data?.expertAvailability?.let { nextMonth ->
                        _expertAvailability.update { currentMonth ->
                            currentMonth?.copy(days = currentMonth.merge(nextMonth.days))
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors completeIndividualAvailabilityCheck for the expert role, which sends no expert id.
     */
    private fun completeExpertAvailabilityCheck(
        request: ExpertAvailabilityChecker,
    ) {
        viewModelScope.launch {
            val result = expertAvailabilityForExpertsUseCase.execute(
                request.monthFromNowMillis,
                request.nextMonthEndMillis,
                request.callDuration,
            )
            if (result is OperationResult.Success) {
                if (result.data?.status == OperationResultType.SUCCESS.type) {
                    result.data?.data?.expertAvailability?.let { nextMonth ->
                        _expertAvailability.update { currentMonth ->
                            currentMonth?.copy(days = currentMonth.merge(nextMonth.days))
                        }
                    }
                }
            }
        }
    }

    fun getPolicy(userRole: String?) {
        viewModelScope.launch {
            // This role match is case-sensitive: any value not exactly equal to the expert type,
            // null included, loads the individual policy.
            val result = if (userRole != UserType.EXPERT.type) {
                expertAvailabilityUseCase.getIndividualPolicy()
            } else {
                expertAvailabilityForExpertsUseCase.getExpertPolicy()
            }
            if (result is OperationResult.Success) {
                // Whatever data the Success carries is published as it is, so the policy can still
                // end up null on success.
                _policy.emit(result.data)
            } else if (result is OperationResult.Error) {
                _policy.emit(null)
            }
        }
    }

    /**
     * The role check here ignores case, so "EXPERT" and "expert" both take the expert path.
     */
    fun validatingDay(userRole: String, selectedDate: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loadingState.value = true
            val result = if (!userRole.equals(UserType.EXPERT.type, ignoreCase = true)) {
                // Passing selectedDate as both start and end limits the response to that single
                // day, so only the first day's entry is read below.
                expertAvailabilityUseCase.execute(
                    callEntity?.expert?.id ?: "",
                    selectedDate,
                    selectedDate,
                    callEntity?.scheduledCallDuration ?: ""
                )
            } else {
                expertAvailabilityForExpertsUseCase.execute(
                    selectedDate,
                    selectedDate,
                    callEntity?.scheduledCallDuration ?: ""
                )
            }
            if (result is OperationResult.Error) {
                // An error here also clears the whole calendar, not only the slots for this day.
                _expertAvailability.value = null
            } else if (result is OperationResult.Success) {
                val availability = result.data?.data?.expertAvailability
                // A success with no days, or without data, emits nothing, so the screen gets no
                // slot list at all.
                availability?.days?.firstOrNull()?.let {
                    _sideEffect.emit(
                        RequestRescheduleSideEffect.ShowTimeSlots(
                            it.availableTime,
                        )
                    )
                }
            }
            _loadingState.value = false
        }
    }

    /**
     * Both roles go through expertAvailabilityUseCase, with userRole passed along instead of
     * selecting a use case.
     */
    fun requestCallRescheduling(userRole: String, callId: String, request: ReschedulingRequest) {
        viewModelScope.launch {
            _loadingState.value = true
            val result =
                expertAvailabilityUseCase.requestCallRescheduling(userRole, callId, request)
            // Loading is switched off before the result is emitted; the StateFlow then keeps that
            // last result, so a collector subscribing later receives it again.
            _loadingState.value = false
            _reschedulingResponse.emit(result)
        }
    }

    /**
     * Runs as a one-off call: the use case's result is not read, so a failure does not change any
     * state here.
     */
    fun putDeviceInformation(deviceId: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val data = DeviceEntity(
                os = "Android",
                timezone = Utils.getCurrentZoneId(),
                token = deviceId,
                version = 167
            )
            deviceInformationUseCase.execute(data)
        }
    }
}
