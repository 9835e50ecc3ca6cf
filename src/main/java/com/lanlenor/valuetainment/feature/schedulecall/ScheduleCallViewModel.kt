/*
 * Backs the call-scheduling screen by loading an expert's availability, the user's first saved
 * card and a policy, and by sending the schedule request and device details. Each public call
 * starts a coroutine in viewModelScope, most of them on the IO dispatcher through
 * launchWithHandler, and publishes results to StateFlows or LiveData for the UI to observe.
 * Availability loads in two steps: getExpertAvailability fetches the first range, then chains a
 * second fetch that merges more days into the same state. validatingDay then checks one chosen
 * date. The outcome of scheduling is delivered once through sideEffect rather than as state.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.core.validator.FormValidator
import com.lanlenor.valuetainment.data.dashboard.calendar.model.PolicyResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityChecker
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityTimePerSession
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertCallRequest
import com.lanlenor.valuetainment.data.dashboard.experts.model.ScheduleCallRequest
import com.lanlenor.valuetainment.data.dashboard.experts.model.ScheduleCallResponse
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceEntity
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.data.stripe.model.PaymentMethodsResponse
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.PaymentMethodsUseCase
import com.lanlenor.valuetainment.domain.ScheduleCallUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ScheduleCallViewModel(
    private val expertAvailabilityUseCase: ExpertAvailabilityUseCase,
    private val paymentMethodsUseCase: PaymentMethodsUseCase,
    private val scheduleCallUseCase: ScheduleCallUseCase,
    private val deviceInformationUseCase: DeviceInformationUseCase
) : ViewModel() {
    /**
     * A MutableSharedFlow created with no arguments has no replay and no buffer, so an event
     * emitted while nothing collects is dropped, not kept for a later collector.
     */
    private val _sideEffect = MutableSharedFlow<ScheduleCallSideEffect>()
    val sideEffect: SharedFlow<ScheduleCallSideEffect> = _sideEffect.asSharedFlow()

    private var _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Holds the days of both fetched ranges once the second fetch has merged in. It is null after
     * an error or a non-SUCCESS status from the first fetch.
     */
    private val _expertAvailability = MutableStateFlow<ExpertAvailabilityEntity?>(null)
    val expertAvailability: StateFlow<ExpertAvailabilityEntity?> = _expertAvailability.asStateFlow()

    /**
     * Set to the day string returned for the date checked by validatingDay, and cleared to null
     * when that check fails.
     */
    private val _validDate = MutableStateFlow<String?>(null)
    val validDate: StateFlow<String?> = _validDate

    private val _expertAvailableTime = MutableStateFlow<List<ExpertAvailabilityTimePerSession>>(listOf())
    val expertAvailableTime: StateFlow<List<ExpertAvailabilityTimePerSession>> =
        _expertAvailableTime.asStateFlow()

    private val _firstPaymentMethod = MutableStateFlow<CreditCardEntity?>(null)
    val firstPaymentMethod: StateFlow<CreditCardEntity?> = _firstPaymentMethod.asStateFlow()

    private val _totalToPay = MutableStateFlow(0L)
    val totalToPay: StateFlow<Long> = _totalToPay.asStateFlow()

    /**
     * These three are LiveData, not StateFlows, because FormValidator.allGood takes them as a
     * list. Setting value on them requires the main thread, so runValidations must be called from
     * there.
     */
    private val _validSubject = MutableLiveData<String>()
    val validSubject: LiveData<String> = _validSubject

    private val _validDescription = MutableLiveData<String>()
    val validDescription: LiveData<String> = _validDescription

    private val _validDateTime = MutableLiveData<String>()
    val validDateTime: LiveData<String> = _validDateTime

    private val _enableButton = MutableStateFlow(false)
    val enableButton: StateFlow<Boolean> = _enableButton.asStateFlow()

    private val _policy = MutableStateFlow<PolicyResponse?>(null)
    val policyResponse: StateFlow<PolicyResponse?> = _policy

    /**
     * The policy is requested once, when the ViewModel is created, and is never refreshed
     * afterwards.
     */
    init {
        getPolicy()
    }

    /**
     * Each field's message is written before allGood reads all three, so enableButton always
     * reflects this call's results rather than stale ones.
     */
    fun runValidations(scheduleCallRequest: ScheduleCallRequest) {
        _validSubject.value = FormValidator.emptyField(scheduleCallRequest.title)
        _validDescription.value = FormValidator.emptyField(scheduleCallRequest.description)
        _validDateTime.value = FormValidator.emptyField(scheduleCallRequest.scheduledTimeStart)
        _enableButton.value =
            FormValidator.allGood(listOf(_validSubject, _validDescription, _validDateTime))
    }

    fun getExpertAvailability(request: ExpertAvailabilityChecker) {
        // Loading is cleared as soon as the first range returns, so the follow-up fetch in
        // completeExpertAvailability runs with no loading indicator shown.
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.value = true
            val result = expertAvailabilityUseCase.execute(
                request.expertId,
                request.nowMillis,
                request.monthFromNowMillis,
                request.callDuration
            )
            _loading.value = false
            if (result is OperationResult.Success) {
                // The response is cast to ExpertAvailabilityResponse and may be null, so every
                // access is null-safe. The first range is published only when the status equals
                // SUCCESS and availability data is present.
                val expertAvailabilityData =  (result.data as ExpertAvailabilityResponse?)?.data?.expertAvailability
                if ((result.data as ExpertAvailabilityResponse?)?.status == OperationResultType.SUCCESS.type &&
                    expertAvailabilityData != null) {
                    _expertAvailability.value = expertAvailabilityData
                } else {
                    _expertAvailability.value = null
                }
                // This runs for any Success, even one whose status was not SUCCESS. In that case
                // the merge below finds a null state and leaves it null.
                completeExpertAvailability(request)
            } else if (result is OperationResult.Error) {
                _expertAvailability.value = null
            }
        }
    }

    /**
     * Fetches the range from monthFromNowMillis to nextMonthEndMillis and folds its days into the
     * current state. An Error leaves the first range untouched.
     */
    private fun completeExpertAvailability(request: ExpertAvailabilityChecker) {
        viewModelScope.launch {
            when (val result = expertAvailabilityUseCase.execute(
                request.expertId,
                request.monthFromNowMillis,
                request.nextMonthEndMillis,
                request.callDuration
            )) {
                is OperationResult.Error -> {}
                is OperationResult.Success -> {
                    if ((result.data as ExpertAvailabilityResponse?)?.status == OperationResultType.SUCCESS.type) {
                        val expertAvailabilityData = (result.data as ExpertAvailabilityResponse?)?.data?.expertAvailability
                        expertAvailabilityData?.let {
                            // update applies copy only to a non-null old value; if the first fetch
                            // produced null, the result stays null. days becomes whatever
                            // oldValue.merge returns for the new days.
                            _expertAvailability.update { oldValue ->
                                oldValue?.copy(
                                    days = oldValue.merge(it.days)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes selectedDate as both start and end, so at most the first returned day is used.
     */
    fun validatingDay(expertId: String, duration: String, selectedDate: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.value = true
            val result =
                expertAvailabilityUseCase.execute(expertId, selectedDate, selectedDate, duration)
            when (result) {
                is OperationResult.Error -> {
                    _loading.value = false
                    _expertAvailability.value = null
                    _validDate.value = null
                }

                is OperationResult.Success -> {
                    _loading.value = false
                    val availabilifty =
                        (result.data as ExpertAvailabilityResponse?)?.data?.expertAvailability
                    // When the response holds no days, neither the time slots nor validDate
                    // change, and the values from an earlier check stay in place.
                    availabilifty?.days?.firstOrNull()?.let { day ->
                        _expertAvailableTime.value = day.availableTime
                        _validDate.value = day.day
                    }
                }
            }
        }
    }

    /**
     * Only the first card in the list is exposed. An Error, a non-SUCCESS status or an empty list
     * all publish null.
     */
    fun getMyPaymentMethods() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when (val result = paymentMethodsUseCase.execute()) {
                is OperationResult.Error -> {
                    _firstPaymentMethod.value = null
                }

                is OperationResult.Success -> {
                    // For example, a SUCCESS response with two cards publishes the card at index
                    // 0, while a SUCCESS response with an empty list publishes null.
                    val firstPaymentMethodCheck =
                        (result.data as PaymentMethodsResponse?)?.status == OperationResultType.SUCCESS.type && (result.data as PaymentMethodsResponse?)?.data?.creditCards?.isNotEmpty() == true
                    if (firstPaymentMethodCheck) {
                        (result.data as PaymentMethodsResponse?)?.data?.creditCards?.get(0)?.let {
                            _firstPaymentMethod.value = it
                        }
                    } else {
                        _firstPaymentMethod.value = null
                    }
                }
            }
        }
    }

    fun updateTotal(total: Long) {
        _totalToPay.value = total
    }

    /**
     * The loading flag wraps only the network call. A Success with a non-SUCCESS status emits
     * false, just as an Error does.
     */
    fun postScheduleVideoCall(expertCallRequest: ExpertCallRequest) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.value = true
            val result = scheduleCallUseCase.execute(expertCallRequest)
            _loading.value = false
            if (result is OperationResult.Success) {
                val requestOk =
                    (result.data as ScheduleCallResponse?)?.status == OperationResultType.SUCCESS.type
                _sideEffect.emit(ScheduleCallSideEffect.ScheduleCallResult(requestOk))
            } else if (result is OperationResult.Error) {
                _sideEffect.emit(ScheduleCallSideEffect.ScheduleCallResult(false))
            }
        }
    }

    /**
     * Runs with plain launch, not launchWithHandler, so it uses viewModelScope's default
     * dispatcher. A Success whose data is null publishes null, the same as an Error.
     */
    private fun getPolicy() {
        viewModelScope.launch {
            when (val result = expertAvailabilityUseCase.getIndividualPolicy()) {
                is OperationResult.Error -> _policy.emit(null)
                is OperationResult.Success -> {
                    val data = (result.data as PolicyResponse?)
                    _policy.emit(data)
                }
            }
        }
    }

    /**
     * Builds the DeviceEntity from the given deviceId and the current zone id from Utils, then
     * sends it.
     */
    fun putDeviceInformation(deviceId: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val deviceEntity = DeviceEntity(
                os = "Android",
                timezone = Utils.getCurrentZoneId(),
                token = deviceId,
                version = 167
            )
            val result = deviceInformationUseCase.execute(deviceEntity)
        }
    }

}
