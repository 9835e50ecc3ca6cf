/*
 * Drives the expert's home dashboard. It loads account balance, scheduled calls, leaderboard
 * stats, announcements and badge flags through the injected use cases and repository, and exposes
 * the results as LiveData, SingleLiveEvent and StateFlow for the screen to observe. Scheduled-call
 * loading and a polling loop started in init share nextCallsAutoupdateTimestampMs. Each call load
 * lowers it to the earliest refresh time among active calls, and the loop reloads the calls once
 * that time has passed. Call confirmation, rescheduling replies and joining a call report back
 * through callConfirmationResult, onErrorConfirmResult and videoCallData.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.SingleLiveEvent
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.filterPositiveActiveCalls
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.getNearestRefreshTime
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementModel
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsResponse
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.ExpertAccountBalanceEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.ExpertAccountBalanceResponse
import com.lanlenor.valuetainment.data.leagues.model.StatsModel
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import com.lanlenor.valuetainment.data.twilio.model.CallStatusEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideoCallResponse
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallUseCase
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertAccountBalanceUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.domain.ScheduledCallsGetUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.VerifyAccountUseCase
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Every job runs in viewModelScope, so all of them are cancelled when the ViewModel is cleared.
 * Most network jobs run on Dispatchers.IO, which is why they publish results with postValue rather
 * than setting value.
 */
class HomeExpertViewModel(
    private val leaguesRepository: LeaguesRepository,
    private val expertAccountBalanceUseCase: ExpertAccountBalanceUseCase,
    private val scheduledCallsGetUseCase: ScheduledCallsGetUseCase,
    private val confirmVideoCallUseCase: ConfirmVideoCallUseCase,
    private val joinVideoCallUseCase: JoinVideoCallUseCase,
    private val confirmRescheduledVideoCallUseCase: ConfirmRescheduledVideoCallUseCase,
    private val deviceInformationUseCase: DeviceInformationUseCase,
    private val verifyAccountUseCase: VerifyAccountUseCase,
    private val userDataUseCase: UserDataUseCase,
    private val badgesHandler: BadgesHandler
) : ViewModel() {

    /**
     * Null when the balance request fails or returns a non-success status, so observers must treat
     * null as "no balance available".
     */
    private val _expertBalance = MutableLiveData<ExpertAccountBalanceEntity?>()
    val expertBalance: LiveData<ExpertAccountBalanceEntity?>
        get() = _expertBalance

    /**
     * Both getExpertAccountBalance and getScheduledCalls set and clear this flag, so it shows
     * whichever of the two requests posted last.
     */
    private val _loadingBalanceInfo = MutableLiveData<Boolean>()
    val loadingBalanceInfo: LiveData<Boolean>
        get() = _loadingBalanceInfo

    /**
     * Starts as Loading. It becomes Data holding the calls sorted newest createdAt first, or Error
     * holding the server message, which is empty text when the server sent none.
     */
    private var _scheduledCalls = MutableStateFlow<UiState<List<ScheduledCallsEntity>>>(UiState.Loading)
    val scheduledCalls = _scheduledCalls.asStateFlow()
    /**
     * Epoch milliseconds of the earliest pending refresh among active calls, where 0 means nothing
     * is scheduled. It is atomic because getScheduledCalls writes it from IO threads while the
     * polling loop reads and resets it.
     */
    private var nextCallsAutoupdateTimestampMs = AtomicLong(0)

    /**
     * One-shot event. It is true when a confirmation left the call SCHEDULED or a rescheduling
     * reply succeeded, and false when a confirmation left the call in any other status.
     */
    private val _callConfirmationResult = SingleLiveEvent<Boolean>()
    val callConfirmationResult: SingleLiveEvent<Boolean> get() = _callConfirmationResult

    /**
     * Join data for a call, or null when the join request failed or returned a non-success status.
     */
    private var _videoCallData = SingleLiveEvent<JoinVideCallEntity?>()
    val videoCallData: SingleLiveEvent<JoinVideCallEntity?> get() = _videoCallData

    /**
     * Holds the first call of the latest list when that call's status is ONGOING, and null
     * otherwise.
     */
    private val _onGoingVideoCall = MutableLiveData<ScheduledCallsEntity?>()
    val onGoingVideoCall: LiveData<ScheduledCallsEntity?>
        get() = _onGoingVideoCall

    /**
     * Message parsed from an error body. It is null when the body has no message or when the
     * server answered with a non-success status.
     */
    private val _onErrorConfirmResult = MutableLiveData<String?>()
    val onErrorConfirmResult: LiveData<String?>
        get() = _onErrorConfirmResult

    private val _accountVerified = MutableLiveData<Boolean>()
    val accountVerified: LiveData<Boolean>
        get() = _accountVerified

    /**
     * Posted true only when the device registration response requests a forced update; false is
     * never posted.
     */
    private var _needToUpdate = MutableLiveData<Boolean>()
    val needToUpdate: LiveData<Boolean>
        get() = _needToUpdate

    /**
     * The expert's leaderboard stats, with score copied in from the expert's own score field. It
     * stays null for guests and when loading fails.
     */
    private var _leaderboardStats = MutableStateFlow<StatsModel?>(null)
    val leaderboardStats = _leaderboardStats.asStateFlow()

    private var _announcements = MutableLiveData<AnnouncementModel?>()
    var announcements: LiveData<AnnouncementModel?> = _announcements

    /**
     * Each call launches an independent coroutine, so results can arrive in any order. Balance
     * loading and the first call load aren't started here, and the polling loop does nothing until
     * some call load has set a refresh time.
     */
    init {
        checkAuthorizationStatus()
        checkNewBadges()
        runCalendarEventsAutoUpdate()
        getAnnouncements()
    }

    /**
     * Guests skip the request and failures are ignored. On success, stats and score come from the
     * same response and are merged through copy.
     */
    private fun checkAuthorizationStatus() {
        viewModelScope.launch {
            if (AppState.isGuest) { return@launch }
            userDataUseCase.execute().let { result ->
                if (result is OperationResult.Success) {
                    _leaderboardStats.emit(
                        (result.data as UserDataResponse?)?.data?.user?.expert?.leaderboardStats
                            ?.copy(score = (result.data as UserDataResponse?)?.data?.user?.expert?.score)
                    )
                }
            }
        }
    }

    /**
     * Flattens years into months into badges, keeps those with isNew == true and hands (id, true)
     * pairs to badgesHandler. For example, months [[b1 new, b2], [b3 new]] produce [(b1.id, true),
     * (b3.id, true)]. Guests, failed requests and an empty result leave badgesHandler untouched.
     */
    fun checkNewBadges() {
        viewModelScope.launch {
            if (AppState.isGuest) { return@launch }
            leaguesRepository.getExpertBadgesList(null).let { result ->
                if (result is OperationResult.Success) {
                    val badgesList = result.data!!.data.years.map { it.data }.flatMap { monthlyData ->
                        monthlyData.flatMap { it.badges }
                    }
                    val newBadges = badgesList.filter { it.isNew == true }.map { it.id to true }
                    if (newBadges.isNotEmpty()) {
                        badgesHandler.addNewEarnedBadges(newBadges)
                    }
                }
            }
        }
    }

    /**
     * The loading flag is cleared on every outcome. A non-success status and an Error both reset
     * the balance to null, so a stale balance is never shown after a failure.
     */
    fun getExpertAccountBalance() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loadingBalanceInfo.postValue(true)
            val result = expertAccountBalanceUseCase.execute()

            if (result is OperationResult.Success) {
                if ((result.data as ExpertAccountBalanceResponse?)?.status == OperationResultType.SUCCESS.type) {
                    _expertBalance.postValue((result.data as ExpertAccountBalanceResponse?)?.data?.expert)
                    _loadingBalanceInfo.postValue(false)
                } else {
                    _expertBalance.postValue(null)
                    _loadingBalanceInfo.postValue(false)
                }
            } else if (result is OperationResult.Error) {
                _expertBalance.postValue(null)
                _loadingBalanceInfo.postValue(false)
            }
        }
    }

    /**
     * The loading flag is set through value on the caller's thread before switching to IO, so this
     * must be called from the main thread. On success, each active call may lower the shared
     * refresh timestamp, which then lets runCalendarEventsAutoUpdate reload the list.
     */
    fun getScheduledCalls(usertype: String, page: Int, perPage: Int) {
        _loadingBalanceInfo.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = scheduledCallsGetUseCase.execute(usertype, page, perPage)
            if (result is OperationResult.Success) {
                _loadingBalanceInfo.postValue(false)
                val scheduledCalls = (result.data as ScheduledCallsResponse?)
                val message = result.message
                if (scheduledCalls?.status == OperationResultType.SUCCESS.type) {
                    // Runs on the server's order, before sorting, so the ongoing check looks at
                    // the server's first call rather than the newest by createdAt.
                    getOngoingVideCallIfExists(scheduledCalls.data?.expertCalls)
                    (scheduledCalls.data?.expertCalls ?: listOf()).sortedByDescending {
                        it.createdAt
                    }.also { sortedCalls ->
                        sortedCalls.filterPositiveActiveCalls().forEach { call ->
                            checkNextAutoupdateTime(call)
                        }
                        _scheduledCalls.value = UiState.Data(sortedCalls)
                    }
                } else {
                    _scheduledCalls.value = UiState.Error(UiText.Dynamic(message.orEmpty()))
                }
            } else if (result is OperationResult.Error) {
                _loadingBalanceInfo.postValue(false)
                _scheduledCalls.value = UiState.Error(UiText.Dynamic(result.message.orEmpty()))
            }
        }
    }

    /**
     * Compare-and-set loop that keeps the smallest refresh time. Example starting from 0: a call
     * at 5000 stores 5000, then 3000 stores 3000, then 8000 breaks without writing. If another
     * thread changes the value between get and compareAndSet, the loop retries with the new value.
     * A time already in the past is stored as well, so the next loop tick reloads at once.
     */
    private fun checkNextAutoupdateTime(call: ScheduledCallsEntity) {
        call.getNearestRefreshTime()?.also { nextCallTimestamp ->
            while (true) {
                val current = nextCallsAutoupdateTimestampMs.get()
                if (current != 0L && nextCallTimestamp >= current) break
                if (nextCallsAutoupdateTimestampMs.compareAndSet(current, nextCallTimestamp)) break
            }
        }
    }

    // Checks every second and reloads the calls once the nearest refresh time has passed.
    private fun runCalendarEventsAutoUpdate() {
        // Ticks once per second for the ViewModel's whole life and stops when viewModelScope is
        // cancelled.
        viewModelScope.launch {
            while (isActive) {
                delay(1000)
                if (
                    nextCallsAutoupdateTimestampMs.get() != 0L &&
                    System.currentTimeMillis() > nextCallsAutoupdateTimestampMs.get()
                ) {
                    // Resets to 0 before reloading so the loop doesn't fire again every second
                    // while the reload is in flight. The reload sets a new time only if active
                    // calls with refresh times remain.
                    nextCallsAutoupdateTimestampMs.set(0)
                    delay(1000)
                    // Always reloads as an expert, page 1 with 50 per page, whatever parameters
                    // the screen used last.
                    getScheduledCalls(UserType.EXPERT.type, 1, 50)
                }
            }
        }
    }

    /**
     * Sends the status wrapped in CallStatusEntity. A success status yields true or false
     * depending on whether the call ended up SCHEDULED. A non-success status posts a null error,
     * and an Error posts the message parsed from the error body.
     */
    fun confirmVideoCall(callId: String, status: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val confirm = CallStatusEntity(status)

            val result = confirmVideoCallUseCase.execute(callId, confirm)
            if (result is OperationResult.Success) {
                if ((result.data as VideoCallConfirmationResponse?)?.status == OperationResultType.SUCCESS.type) {
                    val callStatus =
                        (result.data as VideoCallConfirmationResponse?)?.data?.expert_call?.callStatus

                    if (callStatus == VideoCallStatus.SCHEDULED.status) {
                        _callConfirmationResult.postValue(true)
                    } else {
                        _callConfirmationResult.postValue(false)
                    }
                } else {
                    _onErrorConfirmResult.postValue(null)
                }
            } else if (result is OperationResult.Error) {
                // Reads the error body as JSON in the ErrorResponse shape; only its message field
                // is forwarded.
                val gsonObject = Gson()
                val error = result.exception?.charStream()?.let { gsonObject.fromJson(it, ErrorResponse::class.java) }
                _onErrorConfirmResult.postValue(error?.message)
            }
        }
    }

    /**
     * A reply counts as accepted only when the response's success flag is true. Any other success
     * response posts a null error, while an Error posts the parsed message, matching
     * confirmVideoCall's reporting.
     */
    fun responseCallRescheduling(
        userType: String,
        callId: String,
        rescheduleId: String,
        response: String
    ) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result = confirmRescheduledVideoCallUseCase.responseCallRescheduling(
                userType, callId, rescheduleId, response)
            if (result is OperationResult.Success) {
                if ((result.data as ReschedulingResponse?)?.success == true) {
                    _callConfirmationResult.postValue(true)
                } else {
                    _onErrorConfirmResult.postValue(null)
                }
            } else if (result is OperationResult.Error) {
                val gson = Gson()
                val error =
                    result.exception?.charStream()?.let { gson.fromJson(it, ErrorResponse::class.java) }
                _onErrorConfirmResult.postValue(error?.message)
            }
        }
    }

    /**
     * Requests join data for callId. Any failure or non-success status posts null, so observers
     * must handle a null event.
     */
    fun getAccessToken(usertype: String, callId: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {

            val result = joinVideoCallUseCase.execute(usertype, callId)
            if (result is OperationResult.Success) {
                if ((result.data as JoinVideoCallResponse?)?.status == OperationResultType.SUCCESS.type) {
                    _videoCallData.postValue((result.data as JoinVideoCallResponse?)?.data?.expert_call)
                } else {
                    _videoCallData.postValue(null)
                }
            } else if (result is OperationResult.Error) {
                _videoCallData.postValue(null)
            }
        }
    }

    /**
     * Only the first element is checked. For example, [ongoing A, scheduled B] posts A, but
     * [scheduled B, ongoing A] posts null. A null or empty list also clears the ongoing call.
     */
    private fun getOngoingVideCallIfExists(videoCalls: List<ScheduledCallsEntity>?) {
        if (!videoCalls.isNullOrEmpty()) {
            val call = videoCalls.firstOrNull()
            if (call?.callStatus == VideoCallStatus.ONGOING.status) {
                _onGoingVideoCall.postValue(call)
            } else {
                _onGoingVideoCall.postValue(null)
            }
        } else {
            _onGoingVideoCall.postValue(null)
        }
    }

    /**
     * Registers this device with the platform name, the current zone id, the given deviceId and a
     * fixed number. Only a forced-update flag in the response is acted on, and failures are
     * ignored.
     */
    fun putDeviceInformation(deviceId: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {

            val deviceInformation = DeviceEntity(
                "Android",
                Utils.getCurrentZoneId(),
                deviceId,
                167
            )
            val result = deviceInformationUseCase.execute(deviceInformation)

            if (result is OperationResult.Success) {
                if ((result.data as DeviceEntity?)?.force_update == true) {
                    _needToUpdate.postValue(true)
                }

            }
        }
    }

    /**
     * Wraps the result in ResultTransformation and branches on its success flag. An Error posts
     * false, while a success posts the user's accountVerified value, which is null if the response
     * lacks it.
     */
    fun checkUserAccount() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result =
                userDataUseCase.execute().let { result ->
                    when (result) {
                        is OperationResult.Success -> {
                            ResultTransformation(
                                data = result.data,
                                success = true,
                                error = false,
                                code = result.code ?: 0,
                                message = result.message
                            )
                        }

                        is OperationResult.Error -> {
                            ResultTransformation(
                                data = Gson().fromJson(
                                    "",
                                    UserDataResponse::class.java
                                ),
                                success = false,
                                error = true,
                                code = result.code ?: 0,
                                exception = result.exception,
                                message = result.message ?: ""
                            )
                        }
                    }
                }
            if (result.success) {
                _accountVerified.postValue((result.data as UserDataResponse?)?.data?.user?.accountVerified)
            } else {
                _accountVerified.postValue(false)
            }
        }
    }

    /**
     * Success depends only on the result type; the returned data is not inspected. On success it
     * re-reads user data through checkUserAccount so accountVerified reflects the server's updated
     * state, and on failure it posts false.
     */
    fun verifyAccount() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result =
                verifyAccountUseCase.execute().let { result ->
                    when (result) {
                        is OperationResult.Success -> {
                            ResultTransformation(
                                data = result.data,
                                success = true,
                                error = false,
                                code = result.code ?: 0,
                                message = result.message
                            )
                        }

                        is OperationResult.Error -> {
                            ResultTransformation(
                                data = Gson().fromJson(
                                    "",
                                    java.lang.Boolean::class.java
                                ),
                                success = false,
                                error = true,
                                code = result.code ?: 0,
                                exception = result.exception,
                                message = result.message ?: ""
                            )
                        }
                    }
                }
            if (result.success) {
                checkUserAccount()
            } else {
                _accountVerified.postValue(false)
            }
        }
    }

    /**
     * Only a success posts, so a failed reload keeps the previously shown announcements. It sends
     * its own user data request, separate from checkAuthorizationStatus and checkUserAccount.
     */
    fun getAnnouncements() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result =
                userDataUseCase.execute().let { result ->
                    when (result) {
                        is OperationResult.Success -> {
                            ResultTransformation(
                                data = result.data,
                                success = true,
                                error = false,
                                code = result.code ?: 0,
                                message = result.message
                            )
                        }

                        is OperationResult.Error -> {
                            ResultTransformation(
                                data = Gson().fromJson(
                                    "",
                                    UserDataResponse::class.java
                                ),
                                success = false,
                                error = true,
                                code = result.code ?: 0,
                                exception = result.exception,
                                message = result.message ?: ""
                            )
                        }
                    }
                }
            if (result.success) {
                _announcements.postValue((result.data as UserDataResponse?)?.data?.user?.expert?.announcements)
            }
        }
    }
}
