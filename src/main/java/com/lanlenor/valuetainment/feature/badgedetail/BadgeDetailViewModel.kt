/*
 * Loads one badge's details through LeaguesRepository and exposes them to the UI as a StateFlow,
 * with errors delivered separately as one-off SideEffects. On creation it reads the user's role
 * from preferences, then picks which badge id to fetch and updates State once the result arrives.
 * State starts out loading and leaves that only on a successful badge result or an error.
 */
package com.lanlenor.valuetainment.feature.badgedetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository

import java.math.BigInteger

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BadgeDetailViewModel(
    private val leaguesRepository: LeaguesRepository,
    private val preferences: MinnectPreferences,
    private val expertBadgeId: String?,
    private val userBadgeId: String?
) : ViewModel() {

    /**
     * True only when the stored user's role equals UserType.EXPERT.type; a null userInfo leaves it
     * false.
     */
    private var isExpert: Boolean = false


    /**
     * Default replay of zero, so an Error emitted while nothing collects is not delivered later.
     */
    private val _sideEffect = MutableSharedFlow<SideEffects>()
    val sideEffect: SharedFlow<SideEffects> = _sideEffect.asSharedFlow()

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            preferences.userInfo.also {
                isExpert = it?.role == UserType.EXPERT.type
                loadBadgeDetails()
            }
        }
    }

    private fun loadBadgeDetails() {
        viewModelScope.launch {

            // The expert badge id takes precedence over the user badge id
            val result = when {
                !expertBadgeId.isNullOrEmpty() -> {
                    // A non-numeric id makes the BigInteger constructor throw
                    // NumberFormatException inside this coroutine.
                    leaguesRepository.getBadgeDetails(BigInteger(expertBadgeId), true)

                }

                !userBadgeId.isNullOrEmpty() -> {
                    leaguesRepository.getBadgeDetails(BigInteger(userBadgeId), false)
                }

                else -> {
                    null
                }
            }

            // With neither id set, nothing is fetched and State keeps isLoading true with no side
            // effect.
            if(result == null){
                return@launch
            }

            // Result subtypes other than Success and Error are ignored and leave State unchanged.
            when(result){
                is OperationResult.Success -> {
                    // If data or badge is null, State is not touched and stays loading; a null
                    // wonAt or image URL becomes an empty string.
                    result.data?.also {
                        it.data?.badge.also { badge ->
                            if(badge != null){
                                _state.value = _state.value.copy(
                                    imageUrl = badge.images?.detailsImageUrl ?: "",
                                    label = badge.title,
                                    description = badge.description,
                                    earnedDate = it.data?.wonAt ?: "",
                                    isLoading = false
                                )
                            }
                        }
                    }
                }

                is OperationResult.Error -> {
                    // An error clears isLoading; only the side effect reports it.
                    _state.value = _state.value.copy(isLoading = false)
                    _sideEffect.emit(SideEffects.Error(result.message ?: "Unknown error"))
                }

                else -> {}
            }

        }
    }

    sealed class SideEffects {
        data class Error(val message: String) : SideEffects()
    }

    /**
     * Defaults give an empty, loading screen until a badge arrives.
     */
    data class State(
        val imageUrl: String = "",
        val label: String = "",
        val description: String = "",
        val earnedDate: String = "",
        val isLoading: Boolean = true
    )

}
