/*
 * Sealed three-way state: Loading, Error with a message, or Success carrying a Boolean flag.
 */
package com.lanlenor.valuetainment.feature.circles.home

sealed class CircleHomeUIState {
    data class Success(val success: Boolean): CircleHomeUIState()
    data class Error(val error: String): CircleHomeUIState()
    data object Loading: CircleHomeUIState()
}
