/*
 * Drives a badge-celebration screen for one badge id. On creation it reads the stored user role,
 * requests expert or individual badge details to match, and publishes the result as a StateFlow
 * the UI observes. Failures, whether returned as an error result or thrown, go out as one-shot
 * messages on a SharedFlow rather than into state. The role flag must be set before details are
 * requested, because the request reads it.
 */
package com.lanlenor.valuetainment.feature.badgeearn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class BadgeEarnViewModel(
    private val leaguesRepository: LeaguesRepository,
    private val preferences: MinnectPreferences,
    private val badgesHandler: BadgesHandler,
    private val badgeId: String,
) : ViewModel() {

    /**
     * With no replay or buffer, an error emitted while nothing is collecting is dropped.
     */
    private val _sideEffect = MutableSharedFlow<SideEffects>()
    val sideEffect: SharedFlow<SideEffects> = _sideEffect.asSharedFlow()

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    private var isExpert: Boolean = false

    init {
        viewModelScope.launch {
            try {
                val userInfo = preferences.getUserInfo()
                // A missing user info or any other role leaves this false, which selects the
                // individual request.
                isExpert = userInfo?.role == UserType.EXPERT.type
                // This launches its own coroutine and returns at once, so the next line does not
                // wait for the details. Errors from the load are caught there, not here.
                loadBadgeDetails()
                // A non-numeric badge id makes toBigInteger throw NumberFormatException, which the
                // catch below reports as an Error.
                badgesHandler.removeIfExist(badgeId.toBigInteger(), isExpert)
            } catch (t: Throwable) {
                _sideEffect.emit(SideEffects.Error(t.message ?: "Unknown error"))
            }
        }
    }

    private fun loadBadgeDetails() {
        viewModelScope.launch {
            try {
                val response = if (isExpert)
                    leaguesRepository.getExpertBadgeDetails(badgeId.toBigInteger())
                else
                    leaguesRepository.getIndividualBadgeDetails(
                        badgeId.toBigInteger()
                    )
                if (response is OperationResult.Success) {
                    // A success without a badge leaves state untouched, so isLoading stays true.
                    val badge = response.data?.data?.badge
                    if (badge != null) {
                        val imageUrl = badge.images?.celebrationImageUrl ?: ""
                        val description = badge.description
                        val category = badge.badgeCategory?.name ?: ""
                        // The title is null unless showTitle is exactly true. For example, a null
                        // showTitle gives a null title.
                        val title = if (badge.showTitle == true) badge.title else null
                        _state.value = state.value.copy(
                            imageUrl = imageUrl,
                            description = description,
                            category = category,
                            title = title,
                            isLoading = false,
                        )
                    }
                }
                if (response is OperationResult.Error) {
                    _sideEffect.emit(SideEffects.Error(response.message ?: "Unknown error"))
                }
            } catch (t: Throwable) {
                _sideEffect.emit(SideEffects.Error(t.message ?: "Unknown error"))
            }
        }
    }

    sealed class SideEffects {
        data class Error(val message: String) : SideEffects()
    }

    /**
     * isLoading starts true and is cleared only by a successful load, never on error.
     */
    data class State(
        val imageUrl: String = "",
        val description: String = "",
        val category: String? = "",
        val title: String? = "",
        val isLoading: Boolean = true,
    )
}
