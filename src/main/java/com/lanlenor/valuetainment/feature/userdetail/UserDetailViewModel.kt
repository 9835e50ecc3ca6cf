/*
 * Builds the user detail screen state and exposes it to the UI together with a circles list and
 * one-off navigation events. getUserProfile takes one of two paths. With a user id, it collects a
 * remote profile flow and replaces the whole state on each success. Without one, it builds the
 * state from the passed individual and then starts two loads that patch that state with league
 * rank and badges. Those patches copy the current value, so they only take effect once a state
 * exists. Circles load on their own flow, and opening badges reads the current state's id.
 */
package com.lanlenor.valuetainment.feature.userdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.model.UserIndividual
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.chat.model.asFail
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isFail
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.data.circles.model.CirclesData
import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.data.userprofile.model.UserProfileResponse
import com.lanlenor.valuetainment.domain.UserProfileUseCase
import com.lanlenor.valuetainment.domain.circles.GetExpertCirclesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Calendar

class UserDetailViewModel(
    private val userProfileUseCase: UserProfileUseCase,
    private val leaguesRepository: LeaguesRepository,
    private val getExpertCircles: GetExpertCirclesUseCase
) : ViewModel() {

    /**
     * Has no replay, so a navigation event emitted while nothing collects is dropped rather than
     * delivered later.
     */
    private val _sideEffect = MutableSharedFlow<UserDetailSideEffect>()
    val sideEffect: SharedFlow<UserDetailSideEffect> = _sideEffect.asSharedFlow()

    /**
     * Stays null until the first profile state is emitted, so the UI must treat null as not yet
     * loaded.
     */
    private val _state = MutableStateFlow<UserDetailState?>(null)
    val state = _state.asStateFlow()

    /**
     * Starts as Loading and changes only when getUserCircles finishes with Success or Error.
     */
    private val _userCircles = MutableStateFlow<UiState<List<CirclesData>>>(UiState.Loading)
    val userCircles: StateFlow<UiState<List<CirclesData>>> = _userCircles.asStateFlow()

    /**
     * An empty userId selects the local path using individual. Any other id fetches the profile
     * remotely, and individual is ignored.
     */
    fun getUserProfile(userId: String, individual: UserIndividual?) {
        viewModelScope.launch {
            if (userId.isNotEmpty()) {
                // launchIn starts collection in its own coroutine, so the launching coroutine ends
                // at once. Every response passes through both onEach stages: the first handles
                // success and the second logs failure.
                userProfileUseCase.getUserProfile(id = userId)
                    .onEach { response ->
                        if (response.isSuccess) {
                            val responseData = response.asSuccess.data
                            // Requires the success payload to be a UserProfileResponse, otherwise
                            // the cast throws.
                            val user = (responseData as UserProfileResponse).data.user
                            // Each success replaces the whole state. The remote profile already
                            // carries rank and badges, so no follow-up loads run here. A null
                            // country becomes "", and a null rank is passed to fromRank as is.
                            _state.emit(
                                UserDetailState(
                                    id = user.id,
                                    firstName = user.firstName,
                                    lastName = user.lastName,
                                    urlPicture = user.urlPicture,
                                    city = user.city,
                                    country = user.country ?: "",
                                    byline = user.byline,
                                    biography = user.biography,
                                    webSiteUrl = user.webSiteUrl,
                                    profileViewCount = user.profileViews,
                                    linkedinUrl = user.linkedinUrl,
                                    twitterUrl = user.twitterUrl,
                                    instagramUrl = user.instagramUrl,
                                    totalConsultations = user.totalConsultations.toString(),
                                    uniqueExpertInteractions = user.uniqueExpertInteractions.toString(),
                                    leagueTopPlace = LeagueTopPlace.fromRank(user.leaderboardStats?.rank),
                                    latestBadges = user.latestBadges ?: emptyList(),
                                    chatServiceId = user.chatServiceId
                                )
                            )
                        }
                    }.onEach { response ->
                        if (response.isFail) {
                            // A failure is only logged, and the state keeps its previous value,
                            // which is still null if nothing succeeded yet.
                            val error = response.asFail.message
                            Timber.e("getUserProfile error $error")
                        }
                    }.launchIn(viewModelScope)
            } else {
                // No user id: build the state from the locally known individual
                _state.emit(
                    UserDetailState(
                        id = individual?.id ?: "",
                        firstName = individual?.firstName ?: "",
                        lastName = individual?.lastName ?: "",
                        urlPicture = individual?.urlPicture,
                        city = individual?.city,
                        country = individual?.country ?: "",
                        byline = individual?.byLine,
                        biography = individual?.biography,
                        webSiteUrl = individual?.webSiteUrl,
                        linkedinUrl = individual?.linkedInUrl,
                        twitterUrl = individual?.twitterUrl,
                        instagramUrl = individual?.instagramUrl,
                        totalConsultations = individual?.totalConsultations?.toString() ?: "",
                        uniqueExpertInteractions = individual?.uniqueExpertInteractions?.toString() ?: "",
                        profileViewCount = individual?.profileViews ?: 0,
                        chatServiceId = individual?.chatServiceId
                    )
                )
                // Called after the emit, which sets the StateFlow value without suspending, so the
                // patches below find a state to copy. The two loads run concurrently, and each one
                // copies whatever state it reads at write time.
                getLeagueStats()
                // Uses the individual's id because userId is empty on this path. A null individual
                // skips badges entirely.
                getLatestBadges(userId = individual?.id)
            }
        }
    }

    private fun getLeagueStats() {
        viewModelScope.launch {
            val result = leaguesRepository.getUserStats()
            // Only Success patches the rank, and on success data is required to be non-null. Any
            // other result leaves the state unchanged.
            if (result is OperationResult.Success) {
                // With a null state, copy is skipped and the value stays null.
                _state.value = _state.value?.copy(
                    leagueTopPlace = LeagueTopPlace.fromRank(result.data!!.data.leaderboard.rank)
                )
            }
        }
    }

    private fun getLatestBadges(userId: String?) {
        if (userId == null) return

        viewModelScope.launch {
            // Asks for badges of the device's current calendar year as a non-expert.
            val result = leaguesRepository.getBadgesList(
                year = Calendar.getInstance().get(Calendar.YEAR),
                isExpert = false,
                userId = userId
            )
            // A Success with null data or null badges patches latestBadges to an empty list.
            if (result is OperationResult.Success) {
                _state.value = _state.value?.copy(
                    latestBadges = result.data?.data?.latestBadges ?: emptyList()
                )
            }
        }
    }

    fun getUserCircles(chatServiceId: String) {
        // Runs on the IO dispatcher. Assigning StateFlow.value from there is allowed because
        // StateFlow updates are thread-safe.
        viewModelScope.launch(Dispatchers.IO) {
            val result = getExpertCircles.execute(chatServiceId)

            if (result is OperationResult.Success) {
                val list = mutableListOf<CirclesData>()
                // Null data yields Data(emptyList()). Each circle's null text fields become "",
                // and isPaid is true only for the exact type "PAID", so "paid" gives false.
                result.data?.data?.forEach {
                    list.add(
                        CirclesData(
                            profileImage = it.thumbnail.orEmpty(),
                            title = it.name.orEmpty(),
                            message = it.description.orEmpty(),
                            isPaid = (it.type == "PAID")
                        )
                    )
                }
                _userCircles.value = UiState.Data(list)
            } else if (result is OperationResult.Error) {
                _userCircles.value = UiState.Error(
                    UiText.Dynamic(result.message.toString())
                )
            }
        }
    }

    fun openBadgesList() {
        viewModelScope.launch {
            // If no state has loaded yet, nothing is emitted.
            val id = _state.value?.id ?: return@launch
            _sideEffect.emit(UserDetailSideEffect.NavigateToBadgesGallery(individualId = id))
        }
    }
}
