/*
 * Models the tagging screen's load states: loading, an error with a message, or loaded circle tag
 * data.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.data.circles.model.CircleTagData

sealed class TaggingUiState {
    data object Loading : TaggingUiState()
    data class Error(val message: String) : TaggingUiState()
    data class Result(val data: List<CircleTagData>) : TaggingUiState()
}
