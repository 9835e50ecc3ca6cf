/*
 * Backs the home dashboard screen by running use-case calls in viewModelScope and turning each
 * OperationResult into observable state. Each piece of state is a private mutable LiveData or
 * StateFlow with a public read-only view. Most loads run on Dispatchers.IO through
 * launchWithHandler and post a list, a flag or null depending on whether the response status
 * matches the SUCCESS type. The experts list is paged: getExperts stores new filters and
 * invalidates the current source, which makes the Pager's factory build a replacement with those
 * filters. verifyAccount chains into checkUserAccount, and several confirmation methods report
 * through the same result and error streams.
 */
package com.lanlenor.valuetainment.ui.dashboard.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.SingleLiveEvent
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.base.prefs
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationCall
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.SuggestNewTimeResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.FeaturedExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.FeaturedExpertsResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceEntity
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity
import com.lanlenor.valuetainment.data.twilio.model.CallStatusEntity
import com.lanlenor.valuetainment.data.twilio.model.GuestConfirmEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideoCallResponse
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse
import com.lanlenor.valuetainment.domain.ConfirmRescheduledVideoCallUseCase
import com.lanlenor.valuetainment.domain.ConfirmVideoCallFromGuestUseCase
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.ExpertByIdUseCase
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.domain.FeaturedExpertsUseCase
import com.lanlenor.valuetainment.domain.JoinVideoCallUseCase
import com.lanlenor.valuetainment.domain.ScheduledCallsGetUseCase
import com.lanlenor.valuetainment.domain.SwitchNotificationsUseCase
import com.lanlenor.valuetainment.domain.TopCategoriesUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.VerifyAccountUseCase
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.ExpertsPagingSource
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Takes every use case through the constructor and holds no network code itself; it only maps
 * their results to state and branches on their status fields.
 */
class HomeViewModel constructor(
    private val featuredExpertsUseCase: FeaturedExpertsUseCase,
    private val topCategoriesUseCase: TopCategoriesUseCase,
    private val expertsUseCase: ExpertsUseCase,
    private val expertByIdUseCase: ExpertByIdUseCase,
    private val scheduledCallsGetUseCase: ScheduledCallsGetUseCase,
    private val joinVideoCallUseCase: JoinVideoCallUseCase,
    private val confirmVideoCallFromGuestUseCase: ConfirmVideoCallFromGuestUseCase,
    private val confirmRescheduledVideoCallUseCase: ConfirmRescheduledVideoCallUseCase,
    private val deviceInformationUseCase: DeviceInformationUseCase,
    private val verifyAccountUseCase: VerifyAccountUseCase,
    private val userDataUseCase: UserDataUseCase,
    private val switchNotificationsUseCase: SwitchNotificationsUseCase,
    private val expertAvailabilityUseCase: ExpertAvailabilityUseCase,
) : ViewModel() {

    /**
     * Starts as an empty list so the first observer gets a non-null value, but a failed load or a
     * non-SUCCESS status later posts null, so observers must handle both empty and null.
     */
    private val _featuredExperts = MutableLiveData<List<FeaturedExpertEntity>>().apply { value = mutableListOf() }
    private val _recentQuestions = MutableLiveData<List<QuickQuestionsEntity>>().apply { value = mutableListOf() }
    private val _scheduledCalls = MutableLiveData<List<ScheduledCallsEntity>>().apply { value = mutableListOf() }
    private val _progressHomeFragmentRecentQuestions = MutableLiveData<Boolean>()

    private val _emptyStateQuestions = MutableLiveData<Boolean>()
    val emptyStateQuestions: LiveData<Boolean> = _emptyStateQuestions
    /**
     * Only getScheduledCalls writes this, and it only ever posts false, when the scheduled-calls
     * request returns an Error.
     */
    private val _operationResult = MutableLiveData<Boolean>()
    val operationResult: LiveData<Boolean> = _operationResult
    /**
     * Posted true only when the device-information response has force_update set to true; nothing
     * here ever posts false.
     */
    private val _needToUpdate = MutableLiveData<Boolean>()
    val needToUpdate: LiveData<Boolean> = _needToUpdate
    /**
     * Holds the join details of a call, or null when joining failed; the public property exposes
     * this same SingleLiveEvent object, not a read-only LiveData.
     */
    private val _videoCallData = SingleLiveEvent<JoinVideCallEntity?>()
    val videoCallData = _videoCallData

    val featuredExpertEntity: LiveData<List<FeaturedExpertEntity>> = _featuredExperts
    val recentQuestions: LiveData<List<QuickQuestionsEntity>> = _recentQuestions
    val scheduledCalls: LiveData<List<ScheduledCallsEntity>> = _scheduledCalls
    val progressHomeFragment: LiveData<Boolean> = _progressHomeFragmentRecentQuestions
    /**
     * Written only by getOngoingVideCallIfExists during getScheduledCalls; null means the first
     * call returned was not ongoing.
     */
    private val _onGoingVideoCall = MutableLiveData<ScheduledCallsEntity?>()
    val onGoingVideoCall: LiveData<ScheduledCallsEntity?> = _onGoingVideoCall
    /**
     * Shared by confirmRescheduledVideoCall and responseSuggestedNewTimeCall, so an observer
     * cannot tell from the value which of the two requests produced it.
     */
    private val _callConfirmationResult = SingleLiveEvent<Boolean>()
    val callConfirmationResult: SingleLiveEvent<Boolean> = _callConfirmationResult
    private val _callConfirmFromGuest = SingleLiveEvent<Boolean>()
    val callConfirmFromGuest: SingleLiveEvent<Boolean> = _callConfirmFromGuest
    /**
     * Carries the server's error message, or null when the error body had no message or a success
     * response had the wrong status; confirmFromGuest, confirmRescheduledVideoCall and
     * responseSuggestedNewTimeCall all post here.
     */
    private val _onErrorConfirmResult = MutableLiveData<String>()
    val onErrorConfirmResult: LiveData<String> = _onErrorConfirmResult

    private val _accountVerified = MutableLiveData<Boolean>()
    val accountVerified: LiveData<Boolean> = _accountVerified

    /**
     * Set from the user's allowNotifications in checkUserAccount and from the outcome of
     * switchPushNotifications; whichever posts last wins.
     */
    private val _pushNotificationBanner = MutableLiveData<Boolean>()
    val pushNotificationBanner: LiveData<Boolean> = _pushNotificationBanner

    /**
     * True only while a cancellation or suggested-time request is in flight. Both of those methods
     * emit from viewModelScope.launch, not on the IO dispatcher.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Null until the first cancellation request finishes; after that it holds the use case's
     * OperationResult exactly as returned, for the screen to interpret.
     */
    private val _cancellationResponse =
        MutableStateFlow<OperationResult<CancellationResponse>?>(null)
    val cancellationResponse: StateFlow<OperationResult<CancellationResponse>?> =
        _cancellationResponse

    private val _topCategories = MutableLiveData<List<CategoryEntity>>().apply { value = mutableListOf() }
    /**
     * True after an Error or a non-SUCCESS status; the previously loaded list in _topCategories is
     * left unchanged in those cases.
     */
    private val _topCategoriesEmpty = MutableLiveData<Boolean>()

    private val _progressLoadingTopCategories = MutableLiveData<Boolean>()
    val topCategories: LiveData<List<CategoryEntity>> = _topCategories
    val topCategoriesEmpty: LiveData<Boolean> = _topCategoriesEmpty
    val progressLoadingTopCategories: LiveData<Boolean> = _progressLoadingTopCategories

    /**
     * Read by the pagingSource getter whenever it builds a new source; getExperts replaces it
     * before invalidating, so the next source uses the new filters.
     */
    private var filtersEntity: FiltersEntity = FiltersEntity()

    // Experts paging usage
    // A new source is created whenever the current one is missing or has been invalidated
    var pagingSource: ExpertsPagingSource? = null
        get() {
            // Reads the backing field once into a local so the null check and the invalid check
            // both apply to the same value.
            val pagingSourceLocal = field
            if (pagingSourceLocal == null || pagingSourceLocal.invalid) {
                // The new source captures filtersEntity as it is at this moment; later changes to
                // the property reach the list only through another invalidation.
                field = ExpertsPagingSource(expertsUseCase, filtersEntity)
            }
            return field
        }

    /**
     * Paging needs a new PagingSource instance for each generation, and the factory supplies one
     * by reading the self-renewing getter. initialLoadSize is set to 10 so the first load matches
     * one page instead of the library's default of three pages. cachedIn(viewModelScope) keeps
     * loaded pages while the ViewModel lives.
     */
    var expertPagingFlow: Flow<PagingData<ExpertEntity>> = Pager(
        config = PagingConfig(
            pageSize = 10,
            enablePlaceholders = false,
            initialLoadSize = 10
        ),
        pagingSourceFactory = { pagingSource!! }).flow.cachedIn(viewModelScope)

    /**
     * Loads nothing directly. The filters are assigned first, then the current source is
     * invalidated, so when the Pager calls the factory again the getter sees an invalid source and
     * builds one with the new filters. If no source exists yet, this read creates one and
     * invalidates it immediately.
     */
    fun getExperts(filtersEntity: FiltersEntity) {
        this.filtersEntity = filtersEntity
        pagingSource?.invalidate()
    }


    // Experts paging usage

    fun getFeaturedExperts(perPage: Int) {
        // Always asks for page 1 with the given page size, so repeated calls refresh the same
        // first page rather than appending.
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result = featuredExpertsUseCase.execute(perPage, 1)
            when (result) {
                is OperationResult.Success -> {
                    val data = result.data as FeaturedExpertsResponse?
                    if (data?.status == OperationResultType.SUCCESS.type) {
                        _featuredExperts.postValue(result.data!!.data.featuredExperts as MutableList<FeaturedExpertEntity>)
                    } else {
                        _featuredExperts.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    _featuredExperts.postValue(null)
                }
            }
        }
    }

    /**
     * A SUCCESS response with calls posts them newest first by createdAt. A SUCCESS response with
     * an empty or missing list posts null, and so does a non-SUCCESS status. An Error leaves
     * _scheduledCalls unchanged and posts false to operationResult.
     */
    fun getScheduledCalls(userType: String, page: Int, perPage: Int) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result = scheduledCallsGetUseCase.execute(userType, page, perPage)
            when (result) {
                is OperationResult.Success -> {
                    val data = result.data as ScheduledCallsResponse?
                    if (data?.status == OperationResultType.SUCCESS.type) {
                        val mArray = result.data?.data?.expertCalls
                        // Runs on the list in server order, before sorting, so the ongoing check
                        // looks at the server's first call, not necessarily the newest.
                        getOngoingVideCallIfExists(mArray)
                        // For example, calls created at t1 < t2 < t3 come out as t3, t2, t1.
                        val list = mArray?.sortedByDescending { it.createdAt }
                        if (list != null && list.isNotEmpty()) {
                            _scheduledCalls.postValue(list.toMutableList())
                        } else {
                            _scheduledCalls.postValue(null)
                        }
                    } else {
                        _scheduledCalls.postValue(null)
                    }
                }
                is OperationResult.Error -> {
                    _operationResult.postValue(false)
                }
            }
        }
    }

    /**
     * Posts the expert_call from a SUCCESS response, or null for any other status or an Error, so
     * a null value means the join did not succeed.
     */
    fun joinVideoCall(userType: String, callId: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result = joinVideoCallUseCase.execute(userType, callId)
            when (result) {
                is OperationResult.Success -> {
                    val data = result.data as JoinVideoCallResponse?
                    if (data?.status == OperationResultType.SUCCESS.type) {
                        _videoCallData.postValue((result.data as JoinVideoCallResponse?)?.data?.expert_call)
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
     * Only index 0 is checked. For example, [SCHEDULED, ONGOING] posts null because the first call
     * is not ongoing. A null or empty list also posts null, so each scheduled-calls load resets
     * the ongoing call.
     */
    private fun getOngoingVideCallIfExists(videoCalls: List<ScheduledCallsEntity>?) {
        videoCalls?.let {
            if (videoCalls.isNotEmpty())
                if (videoCalls[0].callStatus == VideoCallStatus.ONGOING.status) {
                    _onGoingVideoCall.postValue(videoCalls[0])
                } else {
                    _onGoingVideoCall.postValue(null)
                }
            else _onGoingVideoCall.postValue(null)
        } ?: run {
            _onGoingVideoCall.postValue(null)
        }
    }

    /**
     * Sends the guest's yes or no for a call. An Error posts the message parsed from the error
     * body. A SUCCESS response posts this user's own confirmed flag, looked up in the returned
     * guest list.
     */
    fun confirmFromGuest(callId: String, status: Boolean) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result = confirmVideoCallFromGuestUseCase.execute(callId, GuestConfirmEntity(status))
            when (result) {
                is OperationResult.Error -> {
                    // Parses the error body as JSON into ErrorResponse; when there is no exception
                    // body, errorResponse is null and a null message is posted.
                    val errorResponse = result.exception?.charStream()?.let {
                        Gson().fromJson(it, ErrorResponse::class.java)
                    }
                    _onErrorConfirmResult.postValue(errorResponse?.message)
                }
                is OperationResult.Success -> {
                    val data = result.data as VideoCallConfirmationResponse?
                    if (data?.status == OperationResultType.SUCCESS.type) {
                        // The current user is read from the "UserInfo" preference, which
                        // checkUserAccount writes, so this depends on that value having been
                        // stored earlier.
                        val userData = ApplicationClass.prefs?.let {
                            GsonBuilder().create().fromJson(it.getValueString("UserInfo"), UserEntity::class.java)
                        }

                        val guestList =
                            (result.data as VideoCallConfirmationResponse?)?.data?.expert_call?.guests!!
                        val myId = userData?.individual?.id
                        // The posted value can be null when the current user's id is not among the
                        // returned guests, which is a third outcome besides true and false.
                        val isConfirmed = didIConfirm(guestList, myId!!)
                        _callConfirmFromGuest.postValue(isConfirmed)
                    } else {
                        _onErrorConfirmResult.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * Updates the call's status. After a SUCCESS response, the event is true only if the call now
     * reports SCHEDULED and false for any other status. For example, declining a reschedule that
     * leaves the call in another state posts false.
     */
    fun confirmRescheduledVideoCall(callId: String, status: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            val result = confirmRescheduledVideoCallUseCase.execute(
                callId,
                CallStatusEntity(status)
            )
            when (result) {
                is OperationResult.Error -> {
                    val errorResponse = result.exception?.charStream()?.let {
                        Gson().fromJson(it, ErrorResponse::class.java)
                    }
                    _onErrorConfirmResult.postValue(errorResponse?.message)
                }
                is OperationResult.Success -> {
                    val data = result.data as VideoCallConfirmationResponse?
                    if (data?.status == OperationResultType.SUCCESS.type) {
                        val currentStatus =
                            (result.data as VideoCallConfirmationResponse?)?.data?.expert_call?.callStatus

                        if (currentStatus == VideoCallStatus.SCHEDULED.status) {
                            _callConfirmationResult.postValue(true)
                        } else {
                            _callConfirmationResult.postValue(false)
                        }
                    } else {
                        _onErrorConfirmResult.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * Scans the list in order and returns the confirmed flag of the first guest whose id equals
     * me, so with duplicate ids the first one wins. Null guests never match, because me is
     * non-null and their id reads as null. Returns null when nobody matches.
     */
    private fun didIConfirm(guestList: List<GuestEntity?>, me: String): Boolean? {
        guestList.forEach {
            if (me == it?.id) {
                return it?.confirmed
            }
        }
        return null
    }

    fun putDeviceInformation(deviceId: String) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            // Registers this device with its platform string, the current zone id from Utils, the
            // given device id and a fixed number.
            val user = deviceInformationUseCase.execute(
                DeviceEntity(
                    "Android",
                    Utils.getCurrentZoneId(),
                    deviceId,
                    167
                )
            )
            when (user) {
                is OperationResult.Success -> {
                    val data = user.data as DeviceEntity?
                    data?.let {
                        // Reacts only to force_update being true; any other response and any Error
                        // leave needToUpdate untouched.
                        if (data.force_update == true) {
                            _needToUpdate.postValue(true)
                        }
                    }
                }
                is OperationResult.Error -> {
                }
            }
        }
    }

    /**
     * Reloads the current user. On success it stores the user under "UserInfo", restarts the Koin
     * modules, and posts the verified and notification flags. A missing result code becomes 0. On
     * failure it posts false for accountVerified and leaves the banner unchanged.
     */
    fun checkUserAccount() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when (val userData = userDataUseCase.execute()) {
                is OperationResult.Success -> ResultTransformation(
                    userData.data,
                    true,
                    false,
                    userData.code ?: 0,
                    null,
                    userData.message
                )
                is OperationResult.Error -> ResultTransformation(
                    Gson().fromJson("", UserDataResponse::class.java),
                    false,
                    true,
                    userData.code ?: 0,
                    userData.exception,
                    userData.message ?: ""
                )
            }.also {
                if (it.success) {
                    (it.data as UserDataResponse?)?.data?.user?.let { user ->
                        prefs?.put(user, "UserInfo")
                        ApplicationClass.getInstance().restartKoinModules()
                    }
                    // A success whose body has no user posts null rather than false, so observers
                    // see three possible states.
                    _accountVerified.postValue((it.data as UserDataResponse?)?.data?.user?.accountVerified)
                    _pushNotificationBanner.postValue((it.data as UserDataResponse?)?.data?.user?.allowNotifications)
                } else {
                    _accountVerified.postValue(false)
                }
            }

        }
    }

    /**
     * Asks the backend to send the verification email. On success it does not post true itself; it
     * calls checkUserAccount so accountVerified reflects the server's current value. On failure it
     * posts false.
     */
    fun verifyAccount() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when (val sendEmail = verifyAccountUseCase.execute()) {
                is OperationResult.Success -> ResultTransformation(
                    sendEmail.data,
                    true,
                    false,
                    sendEmail.code ?: 0,
                    null,
                    sendEmail.message
                )
                is OperationResult.Error -> ResultTransformation(
                    Gson().fromJson("", Boolean::class.java),
                    false,
                    true,
                    sendEmail.code ?: 0,
                    sendEmail.exception,
                    sendEmail.message ?: ""
                )
            }.also {
                if (it.success) {
                    checkUserAccount()
                } else {
                    _accountVerified.postValue(false)
                }
            }
        }
    }

    fun switchPushNotifications(allowNotifications: Boolean) {
        // Launched with plain launch rather than launchWithHandler, so it runs on viewModelScope's
        // default Main dispatcher and not on Dispatchers.IO.
        viewModelScope.launch {
            val result = switchNotificationsUseCase.execute(allowNotifications)
            when (result) {
                is OperationResult.Success -> {
                    // Any status other than ERROR, including a null body, is treated as the
                    // requested setting being applied.
                    when ((result.data as UserDataResponse?)?.status) {
                        OperationResultType.ERROR.type -> {
                            _pushNotificationBanner.postValue(false)
                        }
                        else -> {
                            _pushNotificationBanner.postValue(allowNotifications)
                        }
                    }
                }
                is OperationResult.Error -> {
                    // A failed request turns the banner flag off whatever value was requested.
                    _pushNotificationBanner.postValue(false)
                }
            }
        }
    }

    /**
     * Sets loading, waits for the use case, clears loading and only then emits the result, so
     * collectors see loading become false just before the new result arrives.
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

    /**
     * Answers a proposed new time. A body whose success flag is true posts true to the shared
     * confirmation event. A null body or a false flag posts a null error, and an Error posts the
     * result's message.
     */
    fun responseSuggestedNewTimeCall(
        callId: String,
        rescheduleId: String,
        response: String
    ) {
        // Runs on viewModelScope's default dispatcher like the cancellation request, and uses the
        // same loading flag, so overlapping requests share one spinner state.
        viewModelScope.launch {
            _loading.emit(true)
            val result =
                confirmRescheduledVideoCallUseCase.responseSuggestedNewTimeCall(
                    callId,
                    rescheduleId,
                    response
                )
            _loading.emit(false)

            when (result) {
                is OperationResult.Success -> {
                    val data = result.data as SuggestNewTimeResponse?
                    if (data != null && data.success) {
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

    fun getTopCategories() {
        // Besides the dispatcher and tag, this call passes an extra block that clears the progress
        // flag, so the flag is also reset on any path that block covers.
        viewModelScope.launchWithHandler(
            Dispatchers.IO,
            viewModelTag(),
            {
                _progressLoadingTopCategories.postValue(false)
            }
        ) {
            _progressLoadingTopCategories.postValue(true)
            val result = topCategoriesUseCase.execute()
            when (result) {
                is OperationResult.Error -> {
                    _topCategoriesEmpty.postValue(true)
                }
                is OperationResult.Success -> {
                    if ((result.data as CategoryResponse?)?.status == OperationResultType.SUCCESS.type) {
                        // The category list is replaced before the empty flag is set to false, so
                        // an observer reacting to the flag finds the new list already posted.
                        _topCategories.postValue(result.data!!.data.categories as MutableList<CategoryEntity>)
                        _topCategoriesEmpty.postValue(false)
                    } else {
                        _topCategoriesEmpty.postValue(true)
                    }
                }
            }
            // Clears the progress flag on the normal path, after either branch has posted its
            // result.
            _progressLoadingTopCategories.postValue(false)
        }
    }
}
