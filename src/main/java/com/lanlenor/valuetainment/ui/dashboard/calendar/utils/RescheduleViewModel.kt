/*
 * Drives the reschedule screen: it loads an expert's availability for a date range, checks a
 * picked day against it, and sends a suggested new date and time for a call. Results reach the
 * screen only through LiveData. validatingDay reads what getExpertAvailability last posted, so it
 * finds nothing until a fetch has delivered data. Both network calls set loadingState to true
 * before the request and false after it. They post from coroutines, while validatingDay assigns
 * values directly and so must run on the main thread.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityRequest
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityTimePerSession
import com.lanlenor.valuetainment.data.dashboard.experts.model.RescheduleEntity
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse
import com.lanlenor.valuetainment.domain.ExpertAvailabilityForExpertsUseCase
import com.lanlenor.valuetainment.domain.SuggestDateTimeUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RescheduleViewModel(
    private val expertAvailabilityForExpertsUseCase: ExpertAvailabilityForExpertsUseCase,
    private val suggestDateTimeUseCase: SuggestDateTimeUseCase
) : ViewModel() {

    /**
     * Null after an error or a non-success status, which makes every later validatingDay call
     * report no valid date.
     */
    private val _expertAvailability = MutableLiveData<ExpertAvailabilityEntity?>()
    val expertAvailability: LiveData<ExpertAvailabilityEntity?> = _expertAvailability

    private val _validDate: MutableLiveData<String?> = MutableLiveData()
    val validDate: LiveData<String?> = _validDate

    /**
     * This is not cleared when a day fails to match, so it can still hold the sessions of the last
     * day that matched.
     */
    private val _expertAvailableTime: MutableLiveData<List<ExpertAvailabilityTimePerSession>?> =
        MutableLiveData()
    val expertAvailableTime: LiveData<List<ExpertAvailabilityTimePerSession>?> = _expertAvailableTime

    /**
     * True only when the request succeeded and the response status equals the SUCCESS type; false
     * covers errors and other statuses.
     */
    private val _suggestTimeOperation = MutableLiveData<Boolean>()
    val suggestTimeOperation: LiveData<Boolean> = _suggestTimeOperation

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState
    fun getExpertAvailability(expertAvailabilityRequest: ExpertAvailabilityRequest) {
        viewModelScope.launchWithHandler(
            Dispatchers.IO,
            viewModelTag()
        ) {
            _loadingState.postValue(true)
            val dateInitial = expertAvailabilityRequest.dateInitial
            val dateEnd = expertAvailabilityRequest.dateEnd
            val callDuration = expertAvailabilityRequest.callDuration
            val response =
                expertAvailabilityForExpertsUseCase.execute(
                    dateInitial,
                    dateEnd,
                    callDuration
                )

            // A transport error and a server response with a non-success status are treated the
            // same way: both post null.
            when (response) {
                is OperationResult.Success -> {
                    val respSuc = response.data as ExpertAvailabilityResponse?
                    if (respSuc?.status == OperationResultType.SUCCESS.type) {
                        _expertAvailability.postValue(respSuc.data?.expertAvailability)
                    } else {
                        _expertAvailability.postValue(null)
                    }
                }

                is OperationResult.Error -> {
                    _expertAvailability.postValue(null)
                }
            }
            _loadingState.postValue(false)
        }
    }
    fun suggestDateTime (callId: String, suggestedDateTime: String, scheduledCallDuration: String?) {
        // This uses the scope's default dispatcher without the handler used in
        // getExpertAvailability, so if execute throws, loadingState is never reset to false.
        viewModelScope.launch {
            _loadingState.postValue(true)
            val response =
                suggestDateTimeUseCase.execute(
                 callId ,
                    RescheduleEntity(suggestedDateTime,scheduledCallDuration)
                )

            when (response) {
                is OperationResult.Success -> {
                    val respSuc = response.data as VideoCallConfirmationResponse?
                    if (respSuc?.status == OperationResultType.SUCCESS.type) {
                        _suggestTimeOperation.postValue(true)
                    } else {
                        _suggestTimeOperation.postValue(false)
                    }
                }

                is OperationResult.Error -> {
                    _suggestTimeOperation.postValue(false)
                }
            }
            _loadingState.postValue(false)
        }
    }

    /**
     * The match is an exact string comparison against each day's day value, so selectedDate must
     * use the same format. The first match wins: it sets the date and that day's sessions, and the
     * return skips the reset below.
     */
    fun validatingDay(selectedDate: String) {
        _expertAvailability.value?.days?.let { daysList ->
            for (day in daysList) {
                if (day.day == selectedDate) {
                    _validDate.value = day.day
                    _expertAvailableTime.value = day.availableTime
                    return
                }
            }
        }
        // Reached when no availability is loaded, its days list is null, or no day matches.
        _validDate.value = null
    }
}
