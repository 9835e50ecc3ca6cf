/*
 * States that a cancel-wait-list request reports: loading, a success flag, or an error message.
 */
package com.lanlenor.valuetainment.feature.circles.circleDetails

sealed class CancelWaitListUIState {
    data object Loading : CancelWaitListUIState()
    data class Success(val success: Boolean) : CancelWaitListUIState()
    data class Error(val message: String) : CancelWaitListUIState()
}
