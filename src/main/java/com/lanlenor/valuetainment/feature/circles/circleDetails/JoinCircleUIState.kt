/*
 * States for joining a circle's wait list: loading, a joined flag (true after joining, false after
 * a cancel), or an error message.
 */
package com.lanlenor.valuetainment.feature.circles.circleDetails

sealed class JoinCircleUIState {
    data object Loading : JoinCircleUIState()
    data class Success(val success: Boolean) : JoinCircleUIState()
    data class Error(val message: String) : JoinCircleUIState()
}
