/*
 * Represents a payment's UI state: loading, success, or an error carrying a message.
 */
package com.lanlenor.valuetainment.feature.circles

sealed class PaymentUIState {
    data object Success : PaymentUIState()
    data object Loading : PaymentUIState()
    data class Error(val message: String) : PaymentUIState()
}
