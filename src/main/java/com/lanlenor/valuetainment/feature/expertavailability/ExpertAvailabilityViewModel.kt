/*
 * Loads an expert's weekday and weekend availability through one use case and publishes it as
 * state flows. It saves edits through a second use case. Loading starts from init, brackets the
 * call with the loading flag, and fills the day list and both availability flows only on a success
 * status. Other outcomes become one-shot side effects. runValidations is independent and only
 * recomputes whether the save button is enabled.
 */
package com.lanlenor.valuetainment.feature.expertavailability

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.lanlenor.valuetainment.base.Dictionaries
import com.lanlenor.valuetainment.base.ErrorResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.settings.model.AvailabilityEntity
import com.lanlenor.valuetainment.data.dashboard.settings.model.ExpertAvailability
import com.lanlenor.valuetainment.domain.SaveExpertAvailabilityUseCase
import com.lanlenor.valuetainment.domain.SettingsExpertAvailabilityUseCase
import com.lanlenor.valuetainment.feature.expertavailability.bottomsheet.SettingsAvailableValidations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ExpertAvailabilityViewModel(
    private val settingsExpertAvailabilityUseCase: SettingsExpertAvailabilityUseCase,
    private val saveExpertAvailabilityUseCase: SaveExpertAvailabilityUseCase,
) : ViewModel() {

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    private val _sideEffect = MutableSharedFlow<ExpertAvailabilitySideEffect>()
    val sideEffect: SharedFlow<ExpertAvailabilitySideEffect> = _sideEffect.asSharedFlow()

    /**
     * Load and save share this one flag, so when calls overlap, the first to finish clears it.
     */
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _availabilityWeek = MutableStateFlow<AvailabilityEntity?>(null)
    val availabilityWeek: StateFlow<AvailabilityEntity?> = _availabilityWeek

    private val _availabilityWeekend = MutableStateFlow<AvailabilityEntity?>(null)
    val availabilityWeekend: StateFlow<AvailabilityEntity?> = _availabilityWeekend

    private val _daysAvailable = MutableStateFlow<List<CategoryEntity>>(emptyList())
    val daysAvailable = _daysAvailable.asStateFlow()

    private val _enableButton = MutableStateFlow(false)
    val enableButton = _enableButton.asStateFlow()

    /**
     * Fetches at construction, so collectors receive loading and results without calling anything
     * first.
     */
    init {
        getExpertAvailability()
    }

    // The button is enabled when no days are selected, or when the selected days form a valid schedule.
    fun runValidations(expertAvailability: ExpertAvailability) {
        // The result is true when the weekday part is valid and no weekend day is chosen, or when
        // the weekend part is valid and no weekday is chosen. It is also true when at least one
        // weekday has a non-empty time block alongside a valid weekend part.
        _enableButton.value = if (expertAvailability.weekdays.days.isEmpty()
            && expertAvailability.weekend.days.isEmpty()) {
            true
        } else {
            ((SettingsAvailableValidations.validWeekDays(expertAvailability)
                    && !SettingsAvailableValidations.containsAtLeastOneWeekendDay(expertAvailability.weekend.days))
                    || (SettingsAvailableValidations.validWeekEndDays(expertAvailability)
                    && !SettingsAvailableValidations.containsAtLeastOneWeekDay(expertAvailability.weekdays.days)))
                    || (SettingsAvailableValidations.containsAtLeastOneWeekDay(expertAvailability.weekdays.days)
                    && SettingsAvailableValidations.timeBlockIsNotEmpty(expertAvailability.weekdays)
                    && (SettingsAvailableValidations.validWeekEndDays(expertAvailability)
                    && (SettingsAvailableValidations.validWeekEndDays(expertAvailability))))
        }
    }

    /**
     * Only ever sets state to true, and a null availability publishes the list as getWeekDays
     * returned it.
     */
    private fun getListOfDays(expertAvailability: ExpertAvailability?) {
        val weekDays = Dictionaries.getWeekDays()
        for (day in weekDays) {
            // Matching is by day slug against the day names in the response.
            if (expertAvailability?.weekdays?.days?.contains(day.slug) == true) {
                day.state = true
            }
            if (expertAvailability?.weekend?.days?.contains(day.slug) == true) {
                day.state = true
            }
        }
        _daysAvailable.value = weekDays
    }

    fun getExpertAvailability() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            _loading.value = true
            when (val result = settingsExpertAvailabilityUseCase.execute()) {
                is OperationResult.Success -> {
                    val response = result.data
                    // A null body or any status other than the SUCCESS type emits a load error
                    // with no message and leaves the availability flows unchanged.
                    val isSuccess = response?.status == OperationResultType.SUCCESS.type
                    val expertAvailability = response?.data?.expertAvailability
                    if (isSuccess) {
                        // The day list is published before the two availability flows are set, so
                        // collectors may see new days before new time blocks.
                        getListOfDays(response?.data?.expertAvailability)
                        _availabilityWeek.value = expertAvailability?.weekdays
                        _availabilityWeekend.value = expertAvailability?.weekend
                    } else {
                        _sideEffect.emit(ExpertAvailabilitySideEffect.LoadAvailabilityError(null))
                    }
                }
                is OperationResult.Error -> {
                    // The error body is parsed as ErrorResponse. An error is emitted only when its
                    // status equals the ERROR type, or with no message when the body cannot be
                    // read; otherwise only loading is cleared.
                    val response = runCatching {
                        // A null exception or a body Gson cannot read leaves response null, which
                        // is then handled as an unreadable body.
                        Gson().fromJson(result.exception?.charStream(), ErrorResponse::class.java)
                    }.getOrNull()
                    if (response == null || response.status == OperationResultType.ERROR.type) {
                        _sideEffect.emit(
                            ExpertAvailabilitySideEffect.LoadAvailabilityError(
                                response?.message
                            )
                        )
                    }
                }
                else -> {}
            }
            _loading.value = false
        }
    }


    fun saveExpertAvailability(expertAvailability: ExpertAvailability) {
        // Uses plain launch rather than launchWithHandler, so loading is reset only when execute
        // returns a result.
        viewModelScope.launch(Dispatchers.IO) {
            _loading.value = true
            when (val result = saveExpertAvailabilityUseCase.execute(expertAvailability)) {
                is OperationResult.Success -> {
                    // Logged for every Success result, before the response status is checked.
                    Firebase.analytics.logEvent("UpdateAvailabilitySuccess",
                        bundleOf("RESULT_SUCCESS" to true))
                    val response = result.data
                    val isSuccess = response?.status == OperationResultType.SUCCESS.type
                    // A null body or a non-SUCCESS status sends false here rather than an error.
                    _sideEffect.emit(ExpertAvailabilitySideEffect.SaveAvailabilityResult(isSuccess))
                }
                is OperationResult.Error -> {
                    Firebase.crashlytics.log("UpdateAvailabilityFailed ResponseCode: ${result.code}")
                    Firebase.crashlytics.recordException(Throwable(result.message))
                    Firebase.analytics.logEvent("UpdateAvailabilityError", bundleOf("RESULT_SUCCESS" to false))
                    val response = runCatching {
                        Gson().fromJson(result.exception?.charStream(), ErrorResponse::class.java)
                    }.getOrNull()
                    // Follows the load path's rule: an unreadable body or an ERROR status emits
                    // the error with any parsed message, and any other status emits nothing.
                    if (response == null || response.status == OperationResultType.ERROR.type) {
                        _sideEffect.emit(
                            ExpertAvailabilitySideEffect.LoadAvailabilityError(
                                response?.message
                            )
                        )
                    }
                }
                else -> {}
            }
            // Cleared only after the side effect is emitted, so collectors may handle it while
            // loading is still true.
            _loading.value = false
        }
    }
}
