/*
 * Holds the state of the cancel-call flow for the screens that share it: the call being cancelled,
 * the refund bracket and the user's description. getPolicy loads either the individual or the
 * expert policy based on the role and publishes it through policyResponse. requestCallCancellation
 * emits loading true, calls the use case, emits loading false and then publishes the
 * OperationResult. checkRefundType derives refundType from the hours left before the call's
 * scheduled start, so callEntity must be set first.
 */
package com.lanlenor.valuetainment.feature.cancel_call

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.RefundAmountType
import com.lanlenor.valuetainment.base.extensions.getRefundType
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.PolicyResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.domain.ExpertAvailabilityForExpertsUseCase
import com.lanlenor.valuetainment.domain.ExpertAvailabilityUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CancelCallViewModel(
    private val expertAvailabilityUseCase: ExpertAvailabilityUseCase,
    private val expertAvailabilityForExpertsUseCase: ExpertAvailabilityForExpertsUseCase,
) : ViewModel() {
    /**
     * Null means no policy has loaded yet or the last load returned an error.
     */
    private val _policy: MutableStateFlow<PolicyResponse?> = MutableStateFlow(null)
    val policyResponse: StateFlow<PolicyResponse?> = _policy
    private val _cancellationResponse: MutableStateFlow<OperationResult<CancellationResponse>?> = MutableStateFlow(null)
    val cancellationResponse: StateFlow<OperationResult<CancellationResponse>?> = _cancellationResponse

    /**
     * Has no replay, so a collector that subscribes after an emission never sees that loading
     * state.
     */
    private val _loading: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val loading: SharedFlow<Boolean> = _loading

    /**
     * Assigned by callers; while it is null, checkRefundType falls back to NO_REFUNDS.
     */
    var callEntity: ScheduledCallsEntity? = null
    var refundType: RefundAmountType = RefundAmountType.NO_REFUNDS
    var descriptionText: String? = null

    fun getPolicy(userRole: String?) {
        viewModelScope.launch {
            // An exact, case-sensitive match; a null or any other role string requests the
            // individual policy.
            val response = if (userRole != UserType.EXPERT.type) {
                expertAvailabilityUseCase.getIndividualPolicy()
            } else {
                expertAvailabilityForExpertsUseCase.getExpertPolicy()
            }
            // Any result that is neither Success nor Error leaves the previous policy value in
            // place.
            if (response is OperationResult.Success) {
                _policy.emit(response.data)
            } else if (response is OperationResult.Error) {
                // StateFlow skips values equal to its current one, so if the value is already
                // null, collectors are not notified again.
                _policy.emit(null)
            }
        }
    }

    fun checkRefundType() {
        // Null when callEntity or its scheduledTimeStart is null.
        val difference =
            callEntity?.scheduledTimeStart?.let { Utils.getDifferenceHoursWithCurrentDate(it) }
        // The bracket chosen for a given number of hours comes from getRefundType; a null
        // difference yields NO_REFUNDS.
        refundType = difference?.getRefundType() ?: RefundAmountType.NO_REFUNDS
    }

    fun requestCallCancellation(
        userRole: String,
        callId: String,
        request: CancellationRequest
    ) {
        // The same use case is called for every role; userRole is only passed through to it.
        viewModelScope.launch {
            _loading.emit(true)
            val response =
                expertAvailabilityUseCase.requestCallCancellation(
                    userRole,
                    callId,
                    request
                )
            _loading.emit(false)
            // Emitted after loading false, so observers see loading end before the result arrives.
            _cancellationResponse.emit(response)
        }
    }
}
