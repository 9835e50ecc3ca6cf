/*
 * Models three exclusive states: loading, a result with a blocked flag, or an error with UiText.
 */
package com.lanlenor.valuetainment.data.chat.model

sealed interface BlockUiState {
    data object Loading : BlockUiState
    data class Result(val isBlocked: Boolean) : BlockUiState
    data class Error(val text: UiText) : BlockUiState
}
