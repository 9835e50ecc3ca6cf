/*
 * Holds one of three states: Boolean success, error text, or loading.
 */
package com.lanlenor.valuetainment.feature.circles.chat

sealed class FreePaidSubsUIState {
    data class Success(val success: Boolean) : FreePaidSubsUIState()
    data class Error(val error: String) : FreePaidSubsUIState()
    data object Loading : FreePaidSubsUIState()
}
