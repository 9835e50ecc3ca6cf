/*
 * Loads a badge gallery grouped by year and month and exposes it as a StateFlow, with failures
 * sent as one-off error events. On creation it reads the stored user role, then fetches badges
 * through one of four repository calls, chosen by which id was passed in. A successful response
 * fills a per-year cache and picks a selected year. Later year switches read only from that cache.
 * Badges flagged new in the user's own gallery are handed to the badges handler.
 */
package com.lanlenor.valuetainment.feature.badgesgallery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.leagues.remote.BadgesListResponseDataMonth
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BadgesGalleryViewModel(
    private val leaguesRepository: LeaguesRepository,
    private val preferences: MinnectPreferences,
    private val badgesHandler: BadgesHandler,
    private val expertId: String?,
    private val userId: String?,
) :
    ViewModel() {
    sealed class SideEffects {
        data class Error(val message: String) : SideEffects()
    }

    data class State(
        val years: List<Int> = emptyList(),
        val selectedYear: Int? = null,
        val badgesMonths: List<BadgesListResponseDataMonth> = emptyList(),
    )

    /**
     * Set in init before the first load, so the choice between the expert and individual lists
     * sees the stored role; it stays false if no user info is stored.
     */
    private var isExpert = false

    /**
     * There is no replay, so an error emitted while nothing is collecting is dropped.
     */
    private val _sideEffect = MutableSharedFlow<SideEffects>()

    val sideEffect: SharedFlow<SideEffects> = _sideEffect.asSharedFlow()

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Year-to-months cache, written on each successful load; a year already present is overwritten
     * and entries are never removed.
     */
    private val badgesMap = mutableMapOf<Int, List<BadgesListResponseDataMonth>>()

    init {
        viewModelScope.launch {
            isExpert = (preferences.getUserInfo()?.role == UserType.EXPERT.type)
            loadBadgesList()
        }
    }

    private fun loadBadgesList(year: Int? = null) {
        viewModelScope.launch {
            // Branch order matters: expertId wins over userId, so if both are set the
            // expert-flagged call with expertId is used.
            val result = if (expertId != null) {
                leaguesRepository.getBadgesList(year, true, expertId)
            } else if (userId != null) {
                leaguesRepository.getBadgesList(year, false, userId)
            } else if (isExpert) {
                leaguesRepository.getExpertBadgesList(year)
            } else {
                leaguesRepository.getIndividualBadgesList(year)
            }

            when (result) {
                is OperationResult.Success -> {
                    // Only the signed-in user's own gallery records newly earned badges
                    if (expertId == null && userId == null) {
                        // Each badge whose isNew is true becomes an (id, isExpert) pair; a null
                        // isNew counts as not new.
                        val newBadges = result.data!!.data.years.flatMap { year ->
                            year.data.flatMap { month -> month.badges }
                        }.filter { badge ->
                            badge.isNew == true
                        }.map { badge ->
                            badge.id to isExpert
                        }
                        if (newBadges.isNotEmpty()) {
                            badgesHandler.addNewEarnedBadges(newBadges)
                        }
                    }

                    // Years are listed in reverse of the response order
                    val yearsList =
                        result.data!!.data.years.map { year -> year.year }.reversed()
                    // An existing selection is kept; otherwise the first reversed year is taken,
                    // e.g. response years [2022, 2023] give [2023, 2022] and select 2023. No years
                    // leaves it null and the months empty.
                    val selectedYearTemp = _state.value.selectedYear ?: yearsList.firstOrNull()

                    result.data!!.data.years.forEach { yearData ->
                        badgesMap[yearData.year] = yearData.data
                    }

                    _state.value = _state.value.copy(
                        years = yearsList,
                        selectedYear = selectedYearTemp,
                        badgesMonths = selectedYearTemp?.let { badgesMap[it] } ?: emptyList()
                    )
                }

                is OperationResult.Error -> _sideEffect.emit(
                    SideEffects.Error(
                        result.message ?: "Unknown error"
                    )
                )
            }
        }
    }

    /**
     * Makes no network call: a year absent from the cache shows an empty month list.
     */
    fun yearSelected(year: Int) {
        viewModelScope.launch {
            _state.value = _state.value.copy(
                selectedYear = year,
                badgesMonths = badgesMap[year] ?: emptyList()
            )
        }
    }
}
