/*
 * Models the screen's result as one of three cases: success flag, loading, or error message.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

sealed class CreateYourOwnCircleUIState {
    data class Success(val success: Boolean) : CreateYourOwnCircleUIState()
    data object Loading : CreateYourOwnCircleUIState()
    data class Error(val message: String) : CreateYourOwnCircleUIState()
}
