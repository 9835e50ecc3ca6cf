/*
 * Backs the circles home screen. The constructor reads the stored user record and auth value, and
 * init trades that value for circle access and refresh tokens (non-guests only), reporting
 * progress through tokenState. fetchMyWaitListCircle loads the waitlist by calling
 * getMyWaitListCircles and keeps myCircleWaitList and myWaitListUIState in step. Three paging
 * flows serve available circles for signed-in and signed-out users and the user's own circles.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.authentication.model.getUserType
import com.lanlenor.valuetainment.data.circles.model.CirclesAuthRequest
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.CircleMemberInfoUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMembersUseCase
import com.lanlenor.valuetainment.domain.circles.GetAvailableCirclesUseCase
import com.lanlenor.valuetainment.domain.circles.GetMyCirclesUseCase
import com.lanlenor.valuetainment.domain.circles.GetMyWaitListUseCase
import com.lanlenor.valuetainment.domain.circles.SubscriptionInfoUseCase
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CirclesHomeViewModel(
    private val getAvailableCirclesUseCase: GetAvailableCirclesUseCase,
    private val getMyCirclesUseCase: GetMyCirclesUseCase,
    private val circlesMembersUseCase: CircleMembersUseCase,
    private val repository: CirclesRepository,
    private val preferences: MinnectPreferences,
    private val getMyWaitListUseCase: GetMyWaitListUseCase,
    private val circleMemberInfoUseCase: CircleMemberInfoUseCase,
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase
) : ViewModel() {
    /**
     * Falls back to INDIVIDUAL when no user info is stored; its type is sent by getJWTToken and
     * passed to MyCirclesPagingSource.
     */
    val userRole = preferences.userInfo?.getUserType() ?: UserType.INDIVIDUAL
    /**
     * Read once at construction and parsed with Gson; stays null when nothing is stored, and as a
     * val it does not change for this ViewModel.
     */
    val userInfo = ApplicationClass.prefs?.getValueString("UserInfo")
        ?.let { GsonBuilder().create().fromJson(it, UserEntity::class.java) }
    /**
     * Sent as the body of the JWT exchange; a missing value is sent as an empty string.
     */
    private val token = ApplicationClass.prefs?.getValueString("Authorization")
    /**
     * True when there is no parsed user record or it has neither an individual nor an expert id;
     * guests skip the JWT exchange.
     */
    private val isGuestUser = (userInfo?.individual?.id ?: userInfo?.expert?.id) == null

    //<editor-fold desc="My waiting circles">
    private var _myWaitListUIState =
        MutableStateFlow<AvailableCirclesUIState>(AvailableCirclesUIState.Loading)
    var myWaitListUIState: StateFlow<AvailableCirclesUIState> = _myWaitListUIState

    /**
     * Compose snapshot list, so the UI recomposes on each add or clear; getMyWaitListCircles
     * appends to it directly.
     */
    private var _myCircleWaitList = mutableStateListOf<CircleDetailsArgumentsData>()
    val myCircleWaitList: SnapshotStateList<CircleDetailsArgumentsData> = _myCircleWaitList

    //</editor-fold>
    private var _tokenState: MutableStateFlow<JWTUIState> =
        MutableStateFlow(JWTUIState.Loading)
    val tokenState = _tokenState.asStateFlow()

    init {
        if (!isGuestUser) {
            getJWTToken()
        }
    }

    /**
     * Runs on the IO dispatcher. On success with tokens present, tokenState becomes Success(true)
     * and both tokens are saved; if the response carries no tokens, the state stays Loading.
     */
    private fun getJWTToken() {
        viewModelScope.launch(Dispatchers.IO) {
            _tokenState.value = JWTUIState.Loading
            val userType = userRole.type
            val request = CirclesAuthRequest(token ?: "")
            when (val wrapper = repository.getAuthenticationJWT(userType, request)) {
                is OperationResult.Success -> {
                    wrapper.data?.data?.tokens?.let {
                        _tokenState.value = JWTUIState.Success(true)
                        preferences.saveAccessToken(it.accessToken)
                        preferences.saveRefreshToken(it.refreshToken)
                    }
                }

                is OperationResult.Error -> {
                    // A null message becomes the text "null" through toString.
                    _tokenState.value = JWTUIState.Error(wrapper.message.toString())
                }
            }
        }
    }

    /**
     * Maps each waitlisted circle to CircleDetailsArgumentsData, turning null text fields into
     * empty strings and a null member count into 0, with isWaitList set on every entry. Each entry
     * goes into the returned list and is also appended to myCircleWaitList. On error it returns an
     * empty list and writes Error to myWaitListUIState; that state is the caller's only way to
     * tell failure from an empty result.
     */
    suspend fun getMyWaitListCircles(): List<CircleDetailsArgumentsData> {
        val circleList = mutableListOf<CircleDetailsArgumentsData>()
        when (val wrapper = getMyWaitListUseCase.execute()) {
            is OperationResult.Success -> {
                // A null payload yields an empty list, which fetchMyWaitListCircle reports as
                // Success with no circles.
                wrapper.data?.data?.forEach {
                    val id = it.id
                    val name = it.name
                    val description = it.description
                    val isMemberWaitlist = it.waitlistId != null
                    val thumbnail = it.thumbnail
                    val createdAt = it.startDate
                    val isPremium = it.type == "FREE"
                    val memberCount = it.memberCount
                    circleList.add(
                        CircleDetailsArgumentsData(
                            circleId = id ?: "",
                            circleTitle = name ?: "",
                            description = description ?: "",
                            imgUrl = thumbnail ?: "",
                            date = createdAt ?: "",
                            memberCount = memberCount ?: 0,
                            joinForFree = isPremium,
                            isWaitList = true
                        )
                    )

                    _myCircleWaitList.add(
                        CircleDetailsArgumentsData(
                        circleId = id ?: "",
                        circleTitle = name ?: "",
                        description = description ?: "",
                        imgUrl = thumbnail ?: "",
                        date = createdAt ?: "",
                        memberCount = memberCount ?: 0,
                        joinForFree = isPremium,
                        isWaitList = true
                    )
                    )
                }
            }

            is OperationResult.Error -> {
                _myWaitListUIState.value = AvailableCirclesUIState.Error(wrapper.message.toString())
            }
        }
        return circleList
    }

    /**
     * Loads the user's waitlisted circles into myCircleWaitList; an error leaves the list as it
     * was and is reported through myWaitListUIState.
     */
    fun fetchMyWaitListCircle() {
        viewModelScope.launch {
            // Must come before the call: getMyWaitListCircles signals failure only by setting
            // Error, so a stale Error from an earlier run would otherwise block this update.
            _myWaitListUIState.value = AvailableCirclesUIState.Loading
            val circles = getMyWaitListCircles()
            if (_myWaitListUIState.value !is AvailableCirclesUIState.Error) {
                // Clearing first drops the entries getMyWaitListCircles already appended, so 3
                // fetched circles leave 3 entries, not 6.
                _myCircleWaitList.clear()
                _myCircleWaitList.addAll(circles)
                _myWaitListUIState.value = AvailableCirclesUIState.Success(circles)
            }
        }
    }

    /**
     * Paging
     * we use flow, then cache the flow into a viewModel
     * we pass the paging source,
     * that is instantiated due the factory
     * */
    fun getAvailableCircles(): Flow<PagingData<CircleDetailsArgumentsData>> {
        // Each call builds a new Pager, so calling it again gives a separate flow with its own
        // cache; cachedIn shares loaded pages among collectors within viewModelScope. With
        // pageSize 10 and prefetchDistance 5, the next page is requested about halfway through the
        // first 10 items.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                AvailableCirclePagingSource(
                    getAvailableCirclesUseCase,
                    repository
                )
            }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Available Circles Paging for logged-out users
     */
    fun getAvailableCirclesForLoggedOut(): Flow<PagingData<CircleDetailsArgumentsData>> {
        // The signed-out source gets only the use case; prefetchDistance 10 equals the page size,
        // so the next page is requested as soon as a loaded page's items are shown.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 10,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                AvailableCirclesForLoggedOut(
                    getAvailableCirclesUseCase = getAvailableCirclesUseCase
                )
            }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * The source also gets the member-info and subscription use cases and userRole;
     * prefetchDistance 1 holds back each next page until the list nears its last loaded item.
     */
    fun getMyCirclesPaging(): Flow<PagingData<CircleDetailsArgumentsData>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                MyCirclesPagingSource(
                    getMyCirclesUseCase,
                    repository,
                    circleMemberInfoUseCase,
                    subscriptionInfoUseCase,
                    userRole
                )
            }
        ).flow.cachedIn(viewModelScope)
    }
}
