package com.lanlenor.valuetainment.data.chat.model

/**
 * State of one loaded value on screen: still Loading, its Data, or an Error with a message to show.
 */
sealed class UiState<out T> {
    data object Loading : UiState<Nothing>()
    data class Data<T>(val data: T) : UiState<T>()
    data class Error(val message: UiText) : UiState<Nothing>()
}
