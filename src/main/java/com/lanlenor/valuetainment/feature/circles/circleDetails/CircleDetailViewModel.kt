/*
 * Runs join and cancel requests for a circle's wait list on background coroutines and publishes
 * their outcomes as UI state flows. Each public method launches in viewModelScope on
 * Dispatchers.IO, calls its use case and maps OperationResult.Success or Error into a state
 * object. Join outcomes go out through a SharedFlow without replay, so only collectors that are
 * active at that moment see them. Cancel outcomes sit in a StateFlow that keeps the latest value.
 * A successful cancel also emits Success(false) on the join stream.
 */
package com.lanlenor.valuetainment.feature.circles.circleDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.domain.circles.CancelWaitListUseCase
import com.lanlenor.valuetainment.domain.circles.JoinCircleUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CircleDetailViewModel(
    private val joinCircleUseCase: JoinCircleUseCase,
    private val cancelWaitListUseCase: CancelWaitListUseCase
) : ViewModel() {


    private val _circleByIdState = MutableStateFlow<CircleDetailUIState>(CircleDetailUIState.Loading)
    val circleByIdState = _circleByIdState.asStateFlow()



    /**
     * With no replay or buffer, emit waits until every current collector has taken the value. A
     * value emitted while nobody collects is dropped.
     */
    private val _joinWaitList = MutableSharedFlow<JoinCircleUIState>()
    val joinWaitList: SharedFlow<JoinCircleUIState> = _joinWaitList.asSharedFlow()

    /**
     * This starts at Loading before any cancel is requested, so Loading here doesn't mean that a
     * request is running.
     */
    private val _cancelWaitList =
        MutableStateFlow<CancelWaitListUIState>(CancelWaitListUIState.Loading)
    val cancelWaitList: StateFlow<CancelWaitListUIState> = _cancelWaitList.asStateFlow()


    fun cancelWaitList(circleId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = cancelWaitListUseCase.execute(
                circleId = circleId
            )
            // A result that is neither Success nor Error leaves both flows unchanged.
            if (result is OperationResult.Success) {
                _cancelWaitList.value = CancelWaitListUIState.Success(true)
                // Leaving the wait list also resets the joined state
                _joinWaitList.emit(JoinCircleUIState.Success(false))
            } else if (result is OperationResult.Error) {
                _cancelWaitList.value = CancelWaitListUIState.Error(result.message.toString())
            }
        }
    }

    fun joinWaitList(circleId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = joinCircleUseCase.execute(circleId)
            if (result is OperationResult.Success) {
                _joinWaitList.emit(JoinCircleUIState.Success(true))
            } else if (result is OperationResult.Error) {
                _joinWaitList.emit(JoinCircleUIState.Error(result.message.toString()))
            }
        }
    }

}
