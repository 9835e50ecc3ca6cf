/*
 * Sealed states of the circle JWT exchange exposed through tokenState.
 */
package com.lanlenor.valuetainment.feature.circles.home

sealed class JWTUIState {
    data object Loading : JWTUIState()
    data class Success(val success: Boolean) : JWTUIState()
    data class Error(val message: String) : JWTUIState()
}
