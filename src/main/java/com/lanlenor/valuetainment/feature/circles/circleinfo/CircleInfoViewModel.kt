/*
 * Turns circle actions on the info screen into one-shot UI events, each sent on its own
 * SharedFlow: a share link, a leave (subscription cancellation) result and a delete result. Leave
 * and delete call their use cases in viewModelScope and map an OperationResult of Success or Error
 * to a LeaveCircleUIState. None of the flows replay, so the screen must already be collecting when
 * an action starts or the event is lost.
 */
package com.lanlenor.valuetainment.feature.circles.circleinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.authentication.model.getUserType
import com.lanlenor.valuetainment.domain.circles.DeleteCircleUseCase
import com.lanlenor.valuetainment.domain.circles.LeavePaidFreeCircleUseCase
import com.lanlenor.valuetainment.feature.circles.CircleShareState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CircleInfoViewModel(
    private val leavePaidFreeCircleUseCase: LeavePaidFreeCircleUseCase,
    private val deleteCircleUseCase: DeleteCircleUseCase,
    private val preferences: MinnectPreferences,
) : ViewModel() {

    /**
     * A default MutableSharedFlow has no replay and no buffer, so emit waits for current
     * collectors and the value is dropped when nobody is collecting.
     */
    private var _leveCircleState: MutableSharedFlow<LeaveCircleUIState> = MutableSharedFlow()
    val leaveCircleState: SharedFlow<LeaveCircleUIState> = _leveCircleState.asSharedFlow()

    /**
     * Delete reuses LeaveCircleUIState, so collectors tell the two actions apart only by which
     * flow they read.
     */
    private var _deleteCircleState: MutableSharedFlow<LeaveCircleUIState> = MutableSharedFlow()
    val deleteCircleState: SharedFlow<LeaveCircleUIState> = _deleteCircleState.asSharedFlow()

    private val _circleShareState = MutableSharedFlow<CircleShareState>()
    val circleShareState: SharedFlow<CircleShareState> = _circleShareState.asSharedFlow()

    /**
     * Publishes the circle's share link (the deeplink that comes with its subscription info) to the
     * screen that shows the share sheet; a missing link is reported as Success with no link.
     */
    fun shareCircle(link: String?) {
        viewModelScope.launch {
            _circleShareState.emit(CircleShareState.Success(link))
        }
    }

    /**
     * Read once when the view model is built and INDIVIDUAL when no user info is stored, so later
     * preference changes don't reach leaving.
     */
    private val userRole: UserType =
        preferences.userInfo?.let { it.getUserType() } ?: UserType.INDIVIDUAL

    fun requestSubscriptionCancellation(circleId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO with no Loading first; a result that is neither Success nor
            // Error emits nothing.
            val result = leavePaidFreeCircleUseCase.execute(userRole.type, circleId)
            if (result is OperationResult.Success) {
                _leveCircleState.emit(LeaveCircleUIState.Success(true))
            } else if (result is OperationResult.Error) {
                // A null message becomes an empty string, so collectors must handle a blank Error.
                _leveCircleState.emit(LeaveCircleUIState.Error(result.message ?: ""))
            }
        }
    }

    fun deleteCircle(circleId: String, userType: String) {
        viewModelScope.launch {
            // Unlike leaving, delete emits Loading first and uses the caller's userType, not
            // userRole.
            _deleteCircleState.emit(LeaveCircleUIState.Loading)
            val result = deleteCircleUseCase.execute(userType, circleId)
            if (result is OperationResult.Success) {
                _deleteCircleState.emit(LeaveCircleUIState.Success(true))
            } else if (result is OperationResult.Error) {
                _deleteCircleState.emit(LeaveCircleUIState.Error(result.message ?: ""))
            }
        }
    }

}
