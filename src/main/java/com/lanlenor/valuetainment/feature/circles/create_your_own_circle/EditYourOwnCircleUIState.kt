/*
 * Represents the edit-circle screen as exactly one of three states: loading, a success flag, or an
 * error message.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

sealed class EditYourOwnCircleUIState {
    data object Loading : EditYourOwnCircleUIState()
    data class Success(val success: Boolean) : EditYourOwnCircleUIState()
    data class Error(val message: String) : EditYourOwnCircleUIState()
}
