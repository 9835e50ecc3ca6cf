/*
 * States for both leave and delete; the code here only ever emits Success(true).
 */
package com.lanlenor.valuetainment.feature.circles.circleinfo

sealed class LeaveCircleUIState {
    data class Success(val success: Boolean) : LeaveCircleUIState()
    data class Error(val message: String) : LeaveCircleUIState()
    data object Loading : LeaveCircleUIState()
}
