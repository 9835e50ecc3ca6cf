/*
 * Getter that reads tagging results from a Compose state at call time.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.State

import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.feature.circles.chat.TaggingUiState

internal class TaggingResultData(private val tagResult: State<TaggingUiState>) :
    () -> List<CircleTagData>? {
    override fun invoke(): List<CircleTagData>? {
        // Any state other than Result yields null.
        return (tagResult.value as? TaggingUiState.Result)?.data
    }
}
