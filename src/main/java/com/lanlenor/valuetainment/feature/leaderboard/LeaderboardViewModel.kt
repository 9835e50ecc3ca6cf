/*
 * A view model that loads leaderboard data through LeaderboardUseCase and LeaguesRepository and
 * exposes it to the UI as four StateFlows: the category listing, the scoped stats, the badge
 * tutorial and the first current month. Each loader turns the use case's result flow into a
 * Success or Error state. The listing and stats loaders keep their Job so that a newer request
 * cancels the older collection. At construction, the user's role picks the scope and the initial
 * "new" listing is fetched. swipeRefresh replays the badge check, the stats and the listing with
 * the category remembered from the last successful listing.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.chat.model.getAsFail
import com.lanlenor.valuetainment.data.chat.model.getAsSuccess
import com.lanlenor.valuetainment.data.chat.model.isFail
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.domain.LeaderboardUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LeaderboardViewModel(
    private val leaderboardUseCase: LeaderboardUseCase,
    private val leaguesRepository: LeaguesRepository,
    private val badgesHandler: BadgesHandler,
    private val preferences: MinnectPreferences
) : ViewModel() {

    private var currentMonth: Int = 0
    private var currentYear: Int = 0
    /**
     * Set only when a listing succeeds, so after a failed switch of board swipeRefresh still
     * reloads the board that was last shown.
     */
    private var currentCategory: String = ""
    /**
     * Kept so that getLeaderboardListing can cancel the previous collection before it starts a new
     * one.
     */
    private var listingJob: Job? = null
    /**
     * Kept so that getStatData can cancel the previous stats collection before it starts a new
     * one.
     */
    private var statJob: Job? = null
    /**
     * Fixed once in init and sent as the scope of every getStatData request.
     */
    private var scope = ""

    private val _leaderboardListing = MutableStateFlow<UIState>(UIState.Loading)
    val leaderboardListing: StateFlow<UIState> = _leaderboardListing.asStateFlow()

    private val _scopedState = MutableStateFlow<ScopedLeaderboardUIState>(ScopedLeaderboardUIState.Loading)
    val scopedState: StateFlow<ScopedLeaderboardUIState> = _scopedState.asStateFlow()

    /**
     * Nullable so that clearBadgeTutorials can drop the tutorial entirely rather than showing
     * Loading or Error.
     */
    private val _badgesTutorialState = MutableStateFlow<BadgesTutorialUIState?>(BadgesTutorialUIState.Loading)
    val badgesTutorialState: StateFlow<BadgesTutorialUIState?> = _badgesTutorialState.asStateFlow()

    /**
     * Stays null until the initial "new" request gives a success or a failure.
     */
    private val _firstCurrentMonth = MutableStateFlow<FirstCurrentMonthUIState?>(null)
    val firstCurrentMonth: StateFlow<FirstCurrentMonthUIState?> = _firstCurrentMonth.asStateFlow()

    init {
        // Any other role, and also missing user info, gives "individual".
        scope = if(preferences.getUserInfo()?.role == UserType.EXPERT.type){
            "expert"
        }else{
            "individual"
        }
        getFirstCurrentMonth()
    }

    /**
     * For a guest this returns at once and scopedState keeps its initial Loading.
     */
    fun getStatData(month: Int, year: Int) {
        if(AppState.isGuest)return
        statJob?.cancel()
        // Success and failure are checked in two chained onEach stages, and an emission for which
        // neither isSuccess nor isFail holds leaves scopedState unchanged.
        statJob = leaderboardUseCase.getScopedLeaderboardListing(
            scope = scope,
            month = month,
            year = year
        ).onEach { data ->
            if (data.isSuccess) {
                data.getAsSuccess().data
                val response = data.getAsSuccess().data
                _scopedState.update { ScopedLeaderboardUIState.Success(data = response) }
            }
        }.onEach { data ->
            if (data.isFail) {
                data.getAsFail()
                val e = data.getAsFail().message
                _scopedState.update { ScopedLeaderboardUIState.Error(e.toString()) }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A null category is sent as an empty string. Unlike getStatData, there is no guest check
     * here, and the state is set to Loading before each request.
     */
    fun getLeaderboardListing(category: String? = "", month: Int, year: Int) {
        currentYear = year
        _leaderboardListing.update { UIState.Loading }
        // A listing asked for earlier (another board or month) that has not come back would land on this one.
        listingJob?.cancel()
        listingJob = leaderboardUseCase.getExpertLeaderboardListing(
            category = category.orEmpty(),
            month = month,
            year = year
        ).onEach { data ->
            if (data.isSuccess) {
                data.getAsSuccess().data
                val response = data.getAsSuccess().data
                _leaderboardListing.update { UIState.Success(data = response) }
                currentCategory = category.orEmpty()
            }
        }.onEach { data ->
            if (data.isFail) {
                data.getAsFail()
                val e = data.getAsFail().message
                _leaderboardListing.update { UIState.Error(e.toString()) }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Requests the "new" category with no month or year, and stores the currentMonth and
     * currentYear from the response, or 0 when the response has none. No Job is kept, so this
     * collection is never cancelled.
     */
    private fun getFirstCurrentMonth() {
        leaderboardUseCase.getExpertLeaderboardListing(
            category = "new",
            month = null,
            year = null
        ).onEach { data ->
            if (data.isSuccess) {
                data.getAsSuccess().data
                val response = data.getAsSuccess().data
                _firstCurrentMonth.update {
                    FirstCurrentMonthUIState.Success(data = response.data)
                }
                // For example, a response with no data sets both currentMonth and currentYear to
                // 0.
                currentMonth = response.data?.currentMonth ?: 0
                currentYear = response.data?.currentYear ?: 0
            }
        }.onEach { data ->
            if (data.isFail) {
                data.getAsFail()
                val e = data.getAsFail().message
                _firstCurrentMonth.update { FirstCurrentMonthUIState.Error(e.toString()) }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each call starts a new collection without cancelling the earlier ones.
     */
    fun getBadgesTutorial(category: String?){
        leaderboardUseCase.getBadgesTutorial(category.orEmpty())
            .onEach { data ->
                if (data.isSuccess) {
                    data.getAsSuccess().data
                    val response = data.getAsSuccess().data
                    _badgesTutorialState.update { BadgesTutorialUIState.Success(data = response) }
                }
            }.onEach { data ->
                if (data.isFail) {
                    data.getAsFail()
                    val e = data.getAsFail().message
                    _badgesTutorialState.update { BadgesTutorialUIState.Error(e.toString()) }
                }
            }.launchIn(viewModelScope)
    }

    fun clearBadgeTutorials() {
        _badgesTutorialState.update { null }
    }

    /**
     * Returns silently for a guest or when the user info or its role is missing, and requests
     * badges for every year by passing a null year.
     */
    fun checkNewBadges() {
        viewModelScope.launch {
            if(AppState.isGuest) return@launch
            val userInfo = preferences.getUserInfo() ?: return@launch
            val role = userInfo.role ?: return@launch
            val isExpert = role == UserType.EXPERT.type

            val operationResult = if (isExpert) {
                leaguesRepository.getExpertBadgesList(
                    year = null
                )
            } else {
                leaguesRepository.getIndividualBadgesList(
                    year = null
                )
            }

            // A failed result is ignored, so no badge is marked.
            if (operationResult is OperationResult.Success) {
                // Badges flagged as new, paired with whether the user is an expert
                val ids = operationResult.data!!.data.years
                    .flatMap { year -> year.data.flatMap { month -> month.badges } }
                    .filter { it.isNew == true }
                    .map { it.id to isExpert }

                // The handler is called only when at least one badge is flagged as new.
                if (ids.isNotEmpty()) {
                    badgesHandler.addNewEarnedBadges(ids)
                }
            }
        }
    }

    /**
     * All three calls start separate coroutines, so their results can arrive in any order. The
     * listing reuses currentCategory, which is empty until a listing has succeeded.
     */
    fun swipeRefresh(monthSelected: Int, yearSelected: Int) {
        checkNewBadges()
        getStatData(monthSelected, yearSelected)
        getLeaderboardListing(currentCategory, monthSelected, yearSelected)
    }
}
