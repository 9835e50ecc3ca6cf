/*
 * Drives the calendar screen of scheduled video calls. It loads call lists, joins or confirms
 * calls, answers reschedule proposals and requests cancellations through use cases, then publishes
 * each outcome to its own LiveData or StateFlow. getCalendarEvents must run before calendarEvents
 * is collected, because that property stays null until then. While that paged flow is collected,
 * every call it emits feeds checkNextAutoupdateTime, which keeps the earliest refresh timestamp. A
 * polling loop started in the second init block reads that timestamp and raises
 * refreshCalendarEvents once it passes. The first init block fetches availability settings for
 * expert users only, and one shared _loading flag is toggled by six of the methods.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.SingleLiveEvent
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.extensions.getNearestRefreshTime
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationCall
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity
import com.lanlenor.valuetainment.data.twilio.model.CallStatusEntity
import com.lanlenor.valuetainment.data.twilio.model.GuestConfirmEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallFromGuestUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.domain.ScheduledCallsGetUseCase
import com.lanlenor.valuetainment.domain.SettingsExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.CalendarPagingSource
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.TabStatus
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Every dependency comes in through the constructor, and the view model keeps no state beyond the
 * fields below and the polling coroutine.
 */
class CalendarViewModel(
    private val scheduledCallsGetUseCase: ScheduledCallsGetUseCase,
    private val joinVideoCallUseCase: JoinVideoCallUseCase,
    private val confirmVideoCallUseCase: ConfirmVideoCallUseCase,
    private val confirmRescheduledVideoCallUseCase: ConfirmRescheduledVideoCallUseCase,
    private val settingsExpertAvailabilityUseCase: SettingsExpertAvailabilityUseCase,
    private val confirmVideoCallFromGuestUseCase: ConfirmVideoCallFromGuestUseCase,
    private val expertAvailabilityUseCase: ExpertAvailabilityUseCase,
    private val preferences: MinnectPreferences,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Receives the sorted list of calls from getScheduledCalls, or null when the request fails,
     * the status is not success, or the list is empty.
     */
    private var _scheduledCalls = SingleLiveEvent<MutableList<ScheduledCallsEntity>?>()
    val scheduledCalls: SingleLiveEvent<MutableList<ScheduledCallsEntity>?> = _scheduledCalls

    /**
     * Carries the size of the list that getScheduledCalls posts, or null in exactly the cases
     * where the list itself is null.
     */
    private var _totalEvent = SingleLiveEvent<Int?>()
    val totalEvent: SingleLiveEvent<Int?> = _totalEvent

    private var _videoCallData = SingleLiveEvent<JoinVideCallEntity?>()
    val videoCallData: SingleLiveEvent<JoinVideCallEntity?> = _videoCallData

    private val _callConfirmationResult = SingleLiveEvent<Boolean?>()
    val callConfirmationResult: SingleLiveEvent<Boolean?> = _callConfirmationResult

    /**
     * Null here means the response came back with a non-success status. A non-null value is the
     * message parsed from the error body, or the result's own message when parsing yields nothing.
     */
    private val _onErrorConfirmResult = MutableLiveData<String?>()
    val onErrorConfirmResult: LiveData<String?> = _onErrorConfirmResult

    /**
     * Holds the first call of the unsorted response when its status is ONGOING, and null
     * otherwise.
     */
    private val _onGoingVideoCall = MutableLiveData<ScheduledCallsEntity?>()
    val onGoingVideoCall: LiveData<ScheduledCallsEntity?> = _onGoingVideoCall

    private val _callConfirmFromGuest = SingleLiveEvent<Boolean?>()
    val callConfirmFromGuest: SingleLiveEvent<Boolean?> = _callConfirmFromGuest

    /**
     * getScheduledCalls, confirmVideoCall, responseCallRescheduling, responseSuggestedNewTimeCall,
     * getExpertAvailability and requestCallCancellation each set this to true before their use
     * case runs and to false after it returns.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _expertAvailability = SingleLiveEvent<Boolean?>()
    val expertAvailability: SingleLiveEvent<Boolean?> = _expertAvailability

    /**
     * Starts as null and then holds the cancellation use case's result unchanged, whether it
     * succeeded or failed.
     */
    private val _cancellationResponse = MutableStateFlow<OperationResult<CancellationResponse>?>(null)
    val cancellationResponse: StateFlow<OperationResult<CancellationResponse>?> = _cancellationResponse

    init {
        // The when has only an EXPERT branch, so other roles, or a missing userInfo, fetch nothing
        // here.
        when (preferences.userInfo?.role) {
            UserType.EXPERT.type -> getExpertAvailability()
        }
    }

    fun sendUserCallsUpcomingPageEvent() {
        analyticsService.sendEvent(AnalyticsService.Events.UserCallsUpcomingPage)
    }

    fun sendUserCallsPastPagEvent() {
        analyticsService.sendEvent(AnalyticsService.Events.UserCallsPastPage)
    }

    /**
     * Set to true by the polling loop once the earliest tracked refresh time has passed.
     */
    private val _refreshCalendarEvents = SingleLiveEvent<Boolean>()
    val refreshCalendarEvents: SingleLiveEvent<Boolean> = _refreshCalendarEvents

    /**
     * Each call to getCalendarEvents replaces this with a new Pager flow, so a collector of the
     * previous flow keeps receiving the old pages.
     */
    var calendarEvents: Flow<PagingData<ScheduledCallsEntity>>? = null

    /**
     * Get scheduler calls
     */
    fun getScheduledCalls(userType: String, page: Int, perPage: Int) {
        // Set before the launch, so the flag is already true by the time this method returns.
        _loading.value = true
        viewModelScope.launchWithHandler(
            Dispatchers.IO, viewModelTag()
        ) {
            val result = scheduledCallsGetUseCase.execute(userType, page, perPage)
            _loading.value = false
            when (result) {
                is OperationResult.Success -> {
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        // The ongoing-call check reads the list in server order, before sorting,
                        // so it inspects whatever the server put first.
                        getOngoingVideCallIfExists(result.data?.data?.expertCalls)

                        // Puts the newest createdAt first, following the natural ordering of that
                        // field's type.
                        val calls = result.data?.data?.expertCalls?.sortedByDescending {
                            it.createdAt
                        }
                        // A null list and an empty list are handled the same way: both post null
                        // to the list and to the count.
                        if (calls.isNullOrEmpty()) {
                            _scheduledCalls.postValue(null)
                            _totalEvent.postValue(null)
                        } else {
                            val scheduledCallsArray: MutableList<ScheduledCallsEntity> =
                                calls.toMutableList()
                            _scheduledCalls.postValue(scheduledCallsArray)
                            // The total is the number of calls in this one response for the
                            // requested page, not a count across all pages.
                            _totalEvent.postValue(calls.size)
                        }
                    } else {
                        _scheduledCalls.postValue(null)
                        _totalEvent.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    _scheduledCalls.postValue(null)
                    _totalEvent.postValue(null)
                }
            }
        }
    }

    /**
     * Each page, including the first load, asks for 10 items, and PENDING is the tab used when
     * none is given.
     */
    fun getCalendarEvents(userType: String, status: TabStatus = TabStatus.PENDING) {
        calendarEvents = Pager(
            config =
            PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
                initialLoadSize = 10,
            ),
            pagingSourceFactory = {
                CalendarPagingSource(
                    useCase = scheduledCallsGetUseCase,
                    userType = userType,
                    tabStatus = status,
                )
            },
        ).flow
            .cachedIn(viewModelScope)
            .map { pagingData ->
                pagingData.map { call ->
                    call.also {
                        checkNextAutoupdateTime(it)
                    }
                }
            }
    }

    /**
     * Holds an epoch time in milliseconds, since the polling loop compares it with
     * System.currentTimeMillis(). Zero means no refresh is pending.
     */
    private var nextAutoupdateTimestampMs = AtomicLong(0)

    /**
     * We have to make sure the state of the video call is up to date, for that we have to check the
     * timestamps of past and upcoming calls.
     */
    private fun checkNextAutoupdateTime(call: ScheduledCallsEntity) {
        // Keeps the smallest time seen. With 5000 stored, a call returning 3000 replaces it and
        // one returning 7000 leaves it alone. A null from getNearestRefreshTime changes nothing.
        call.getNearestRefreshTime()?.let { time ->
            if (nextAutoupdateTimestampMs.get() == 0L || time < nextAutoupdateTimestampMs.get()) {
                nextAutoupdateTimestampMs.set(time)
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs after
     * nextAutoupdateTimestampMs and _refreshCalendarEvents have been created above.
     */
    init {
        runCalendarEventsAutoUpdate()
    }

    /**
     * This method should check every second whether the [nextAutoupdateTimestampMs] has been reached.
     * This guarantees us that the state of the calls is always up to date and the user sees them in
     * the call at all times.
     */
    private fun runCalendarEventsAutoUpdate() {
        // The loop lives in viewModelScope, so it stops when that scope is cancelled along with
        // the ViewModel.
        viewModelScope.launch {
            while (isActive) {
                delay(1000)
                // Resetting to 0 makes the refresh fire once per timestamp. A new time is tracked
                // only when the paged flow maps items again.
                if (nextAutoupdateTimestampMs.get() != 0L &&
                    System.currentTimeMillis() > nextAutoupdateTimestampMs.get()
                ) {
                    nextAutoupdateTimestampMs.set(0)
                    // Say the timestamp is T. The first one-second tick after T clears it, this
                    // extra delay follows, and the refresh is posted about one to two seconds
                    // after T.
                    delay(1000)
                    _refreshCalendarEvents.postValue(true)
                }
            }
        }
    }

    /**
     * Join video call
     */
    fun joinVideoCall(userType: String, callId: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            // A non-success status and an error both post null, so observers cannot tell the two
            // apart.
            when (val result = joinVideoCallUseCase.execute(userType, callId)) {
                is OperationResult.Success -> {
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        _videoCallData.postValue(result.data?.data?.expert_call)
                    } else {
                        _videoCallData.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    _videoCallData.postValue(null)
                }
            }
        }
    }


    /**
     * Confirm Expert video min
     */
    fun confirmVideoCall(callId: String, status: String) {
        _loading.value = true
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            // The status string is sent wrapped in CallStatusEntity as call_status.
            val result = confirmVideoCallUseCase.execute(callId, CallStatusEntity(call_status = status))
            _loading.value = false
            when (result) {
                is OperationResult.Success -> {
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        // Posts true only when the returned call's status equals SCHEDULED, and
                        // false for any other status, including a missing one.
                        if (result.data?.data?.expert_call?.callStatus == VideoCallStatus.SCHEDULED.status) {
                            _callConfirmationResult.postValue(true)
                        } else {
                            _callConfirmationResult.postValue(false)
                        }
                    } else {
                        _onErrorConfirmResult.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    // The error body is parsed as ErrorResponse. If parsing throws for any reason,
                    // runCatching yields null, and the message below falls back to result.message.
                    val im = runCatching {
                        Gson().fromJson(result.exception?.charStream(), ErrorResponse::class.java)
                    }.getOrNull()
                    _onErrorConfirmResult.postValue(im?.message ?: result.message)
                }
            }
        }
    }


    /**
     * Confirm rescheduled Expert video min
     */
    fun confirmRescheduledVideoCall(callId: String, status: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            // Branches the same way as confirmVideoCall, but against the rescheduled-call
            // endpoint, and it leaves _loading untouched.
            when (val result = confirmRescheduledVideoCallUseCase.execute(callId, CallStatusEntity(call_status = status))) {
                is OperationResult.Success -> {
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        if (result.data?.data?.expert_call?.callStatus == VideoCallStatus.SCHEDULED.status) {
                            _callConfirmationResult.postValue(true)
                        } else {
                            _callConfirmationResult.postValue(false)
                        }
                    } else {
                        _onErrorConfirmResult.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    val im = runCatching {
                        Gson().fromJson(result.exception?.charStream(), ErrorResponse::class.java)
                    }.getOrNull()
                    _onErrorConfirmResult.postValue(im?.message ?: result.message)
                }
            }
        }
    }

    /**
     * Response call rescheduling
     */
    fun responseCallRescheduling(
        userType: String,
        callId: String,
        rescheduleId: String,
        response: String,
    ) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.emit(true)
            // Success here is judged by the response's success flag, not by the status field the
            // other confirm methods check.
            val result = confirmRescheduledVideoCallUseCase.responseCallRescheduling(userType, callId, rescheduleId, response)
            _loading.emit(false)
            when (result) {
                is OperationResult.Success -> {
                    if (result.data?.success == true) {
                        _callConfirmationResult.postValue(true)
                    } else {
                        _onErrorConfirmResult.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    val im = runCatching {
                        Gson().fromJson(result.exception?.charStream(), ErrorResponse::class.java)
                    }.getOrNull()
                    _onErrorConfirmResult.postValue(im?.message ?: result.message)
                }
            }
        }
    }

    /**
     * Response suggested new time call
     */
    fun responseSuggestedNewTimeCall(callId: String, rescheduleId: String, response: String) {
        // Unlike its siblings, this launch uses viewModelScope's default dispatcher rather than
        // launchWithHandler on IO. On error it posts only result.message, without parsing the
        // error body.
        viewModelScope.launch {
            _loading.emit(true)
            val result = confirmRescheduledVideoCallUseCase.responseSuggestedNewTimeCall(callId, rescheduleId, response)
            _loading.emit(false)
            when (result) {
                is OperationResult.Success -> {
                    if (result.data?.success == true) {
                        _callConfirmationResult.postValue(true)
                    } else {
                        _onErrorConfirmResult.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    _onErrorConfirmResult.postValue(result.message)
                }
            }
        }
    }

    /**
     * Confirm video call from guest
     */
    fun confirmFromGuest(callId: String, status: Boolean) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when (val result = confirmVideoCallFromGuestUseCase.execute(callId, GuestConfirmEntity(confirmed = status))) {
                is OperationResult.Success -> {
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        // The current user is read as JSON stored under the "UserInfo" key in
                        // ApplicationClass.prefs, not from the injected preferences.
                        val storedUserEntity = ApplicationClass.prefs?.getValueString("UserInfo")
                        val userEntity = GsonBuilder().create()
                            .fromJson(storedUserEntity, UserEntity::class.java)
                        // The !! operators need the response's guest list and the stored user's
                        // individual id to be non-null, and they throw if either is missing.
                        val didIConfirm = didIConfirm(result.data?.data?.expert_call?.guests!!, userEntity.individual!!.id!!)
                        _callConfirmFromGuest.postValue(didIConfirm)
                    } else {
                        _onErrorConfirmResult.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    val im = runCatching {
                        Gson().fromJson(result.exception?.charStream(), ErrorResponse::class.java)
                    }.getOrNull()
                    _onErrorConfirmResult.postValue(im?.message ?: result.message)
                }
            }
        }
    }

    /**
     * Only the first element is examined, so an ongoing call anywhere later in the list leaves
     * this null.
     */
    private fun getOngoingVideCallIfExists(videoCalls: List<ScheduledCallsEntity>?) {
        if (videoCalls.isNullOrEmpty())
            return _onGoingVideoCall.postValue(null)
        if (videoCalls[0].callStatus == VideoCallStatus.ONGOING.status) {
            _onGoingVideoCall.postValue(videoCalls[0])
        } else
            _onGoingVideoCall.postValue(null)
    }

    /**
     * Get expert availability settings
     */
    fun getExpertAvailability() {
        viewModelScope.launch {
            _loading.emit(true)
            val result = settingsExpertAvailabilityUseCase.execute()
            _loading.emit(false)
            when (result) {
                is OperationResult.Success -> {
                    if (result.data?.status == OperationResultType.SUCCESS.type) {
                        // This is true when both the weekday and the weekend day lists are missing
                        // or empty. For example, an empty weekdays list with a filled weekend list
                        // gives false.
                        val expertAvailability =
                            result.data?.data?.expertAvailability?.weekdays?.days.isNullOrEmpty() && result.data?.data?.expertAvailability?.weekend?.days.isNullOrEmpty()
                        _expertAvailability.postValue(expertAvailability)
                    } else {
                        // A non-success status and an error both post true, the same value as
                        // having no days set.
                        _expertAvailability.postValue(true)
                    }
                }
                is OperationResult.Error -> {
                    _expertAvailability.postValue(true)
                }
            }
        }
    }

    /**
     * Did I confirm my attendance in the video call to the expert
     */
    private fun didIConfirm(guestList: List<GuestEntity?>, me: String): Boolean? {
        // Returns the confirmed flag of the first guest whose id matches. It returns null when no
        // guest matches, or when the match has no flag.
        guestList.forEach { guest ->
            if (me == guest?.id) {
                return guest.confirmed
            }
        }
        return null
    }

    /**
     * The result, success or error, goes to _cancellationResponse as-is, so whoever collects it
     * handles both outcomes.
     */
    fun requestCallCancellation(userRole: String, callData: ScheduledCallsEntity) {
        viewModelScope.launch {
            _loading.emit(true)
            val result = expertAvailabilityUseCase.requestCallCancellation(
                userRole,
                callData.id,
                CancellationRequest(CancellationCall(""))
            )
            _loading.emit(false)
            _cancellationResponse.emit(result)
        }
    }
}
